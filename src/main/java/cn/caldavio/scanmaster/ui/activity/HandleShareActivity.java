/*
 * Entry point for ACTION_SEND intents from other apps. Plain text opens the editor, an image
 * stream goes to ScanCenter to be decoded, and anything else launches the app normally. Every path
 * ends with finish, so this activity never stays on screen.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.result.handler.ScanCenter;
import cn.caldavio.scanmaster.ui.ActivityNavigator;

public class HandleShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_handle_share;
    }

    @Override
    protected String getPageName() {
        return "HandleShareActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchShareIntent();
    }

    public void dispatchShareIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A null MIME type is treated like an unsupported action and falls back to launching the
        // app.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleTextShare(intent);
            } else if (type.startsWith("image/")) {
                handleImageShare(intent);
            } else {
                finishWithoutContent();
            }
        } else {
            finishWithoutContent();
        }
    }


    private void handleTextShare(Intent intent) {
        String extra = intent.getStringExtra(Intent.EXTRA_TEXT);
        // Null or empty shared text also falls back to the plain app launch.
        if (TextUtils.isEmpty(extra)) {
            finishWithoutContent();
        } else {
            ActivityNavigator.openEditor(this, extra);
            finish();
        }
    }

    private void handleImageShare(Intent intent) {
        Parcelable extra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A stream extra that is missing or not a Uri is dropped without feedback, and the
        // activity still finishes.
        if (extra instanceof Uri) {
            Uri imageUri = (Uri) extra;
            ScanCenter.getInstance().decodeQrFromUri(this, imageUri);
        }
        finish();
    }

    private void finishWithoutContent() {
        ActivityNavigator.launchApp(this);
        finish();
    }
}
