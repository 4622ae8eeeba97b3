/*
 * File-picker callback that loads the chosen image file and makes it the editor's logo. It writes
 * straight to the activity's state field and then triggers a refresh.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.util.CommonUtils;

import com.quabetor.controller.FileSelectionCallback;

class LogoPickCallback implements FileSelectionCallback {
    /**
     * Package-private so code in the same package can reach the activity it updates.
     */
    final EditActivity activity;

    LogoPickCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilesSelected(String[] paths) {
        // Exactly one path is accepted; null, empty or multiple selections show a toast and leave
        // state as it was.
        if (paths != null && paths.length == 1) {
            // decodeFile returns null when the file cannot be decoded, and that null is stored as
            // the logo without a check.
            Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
            // State is replaced by a copy holding the new logo, then refresh redraws from
            // it.
            activity.state = activity.state.toBuilder().setLogo(bitmap).build();
            activity.refresh();
        } else {
            CommonUtils.showToast(activity, R.string.select_path_invalid);
        }
    }
}
