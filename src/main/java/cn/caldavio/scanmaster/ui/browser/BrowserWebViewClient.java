/*
 * Keeps BrowserActivity's url, title and header in step with WebView page events, and hands SSL
 * errors to the activity's SslErrorController.
 */
package cn.caldavio.scanmaster.ui.browser;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.caldavio.scanmaster.R;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A null title is stored as an empty string, so after a page finishes the title field is
        // never null.
        if (webView.getTitle() == null) {
            activity.title = "";
        } else {
            activity.title = webView.getTitle();
        }

        activity.titleView.setText(activity.title);
    }

    @Override
    public void onReceivedError(
            WebView view,
            int errorCode,
            String description,
            String failingUrl) {
        // Stops the failed load, blanks the view and shows the bundled asset error page, with a
        // failure message in the header.
        view.stopLoading();
        view.clearView();
        view.loadUrl("file:///android_asset/error.html");
        activity.titleView.setText(R.string.browser_load_failed);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError err) {
        // The handler is queued on the controller before the error is raised, so the controller
        // has it when it decides.
        activity.sslErrorController.addHandler(handler);
        activity.sslErrorController.handleSslError(activity, null, null, err);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Records the new URL; the superclass returns false, so the WebView still loads it itself.
        activity.url = url;
        return super.shouldOverrideUrlLoading(view, url);
    }
}
