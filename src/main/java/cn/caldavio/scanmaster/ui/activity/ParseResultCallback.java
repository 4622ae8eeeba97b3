/*
 * Handles the result of a command that yields a Bitmap for EditActivity. On success it shows the
 * bitmap in the activity's image view and closes the progress dialog. On error it closes the
 * dialog and shows a parsing-error dialog.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.graphics.Bitmap;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.command.CommandCallback;
import cn.caldavio.scanmaster.util.CommonUtils;

class ParseResultCallback extends CommandCallback<Bitmap> {
    final EditActivity activity;

    ParseResultCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        activity.mQRIv.setImageBitmap(bitmap);
        CommonUtils.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        CommonUtils.dismissProgressDialog();
        // finishOnError is passed as the dialog's callback, so the activity is finished through
        // that dialog rather than right away.
        CommonUtils.showPositiveDialog(activity, activity.getString(R.string.parsing_error), this::finishOnError);
    }

    private void finishOnError(BottomDialog dialog) {
        activity.finish();
    }
}
