/*
 * Handles the positive button of the certificate-error dialog. A click passes the dialog and the
 * stored proceed continuation to SslErrorController.proceedLoad. That method marks the load
 * allowed, lets every queued handler proceed, dismisses the dialog and runs the continuation if it
 * is not null.
 */
package cn.caldavio.scanmaster.ui.browser.webview;

import com.github.javiersantos.bottomdialogs.BottomDialog;

final class SslProceedCallback implements BottomDialog.ButtonCallback {

    private final SslErrorController controller;
    private final Runnable continuation;

    private SslProceedCallback(SslErrorController controller, Runnable continuation) {
        this.controller = controller;
        this.continuation = continuation;
    }

    public static BottomDialog.ButtonCallback create(SslErrorController controller, Runnable continuation) {
        return new SslProceedCallback(controller, continuation);
    }

    @Override
    public void onClick(BottomDialog dialog) {
        controller.proceedLoad(continuation, dialog);
    }
}
