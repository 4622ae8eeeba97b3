/*
 * Web chrome client for the in-app browser that reports page progress and handles file uploads.
 * Both chooser paths store the WebView's callback on BrowserActivity before they launch a picker,
 * so the activity's result handling can return the chosen files to the page. Only one pending
 * callback of each kind is held, and a new chooser replaces it.
 */
package cn.caldavio.scanmaster.ui.browser;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's progress and opens the file chooser; the chosen files come back through
 * BrowserActivity.onActivityResult with request code 1.
 */
class BrowserChromeClient extends WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100 and is passed to the bar without scaling.
        activity.progressBar.setProgress(newProgress);
    }

    // Older WebViews call this single-file chooser by name.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The callback is stored before the picker starts, so it is in place when the result
        // returns.
        activity.filePathCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // acceptType and capture are ignored; the picker offers any MIME type.
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 1);
    }

    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Held for the result; returning true below tells the WebView that the callback will be
        // invoked later.
        activity.filePathCallbacks = filePathCallback;
        try {
            // createIntent follows the page's accept types and multiple setting.
            activity.startActivityForResult(fileChooserParams.createIntent(), 1);
        } catch (ActivityNotFoundException e) {
            // Without a chooser the WebView keeps its default behaviour.
            activity.filePathCallbacks = null;
            return false;
        }
        return true;
    }
}
