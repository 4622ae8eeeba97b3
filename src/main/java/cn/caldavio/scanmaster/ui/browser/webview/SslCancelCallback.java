/*
 * Handles the negative button of the certificate-error dialog. A click passes the dialog and the
 * stored cancel continuation to SslErrorController.cancelLoad. That method marks the load
 * cancelled, cancels every queued handler, dismisses the dialog and runs the continuation if it is
 * not null.
 */
package cn.caldavio.scanmaster.ui.browser.webview;

import com.github.javiersantos.bottomdialogs.BottomDialog;

final class SslCancelCallback implements BottomDialog.ButtonCallback {
    private final SslErrorController controller;
    private final Runnable continuation;

    private SslCancelCallback(SslErrorController controller, Runnable continuation) {
        this.controller = controller;
        this.continuation = continuation;
    }

    public static BottomDialog.ButtonCallback create(SslErrorController controller, Runnable continuation) {
        return new SslCancelCallback(controller, continuation);
    }

    @Override
    public void onClick(BottomDialog dialog) {
        controller.cancelLoad(continuation, dialog);
    }
}
