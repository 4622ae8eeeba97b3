package cn.caldavio.scanmaster.ui.browser.webview;

import com.a.b.a.a_2;
import com.a.b.a.e_2;

/**
 * Proceed callback for the SSL dialog. It hands the dialog and continuation to proceedLoad, which
 * records state 2.
 */
final class SslProceedCallback implements e_2 {

    private final SslErrorController controller;
    private final Runnable continuation;

    private SslProceedCallback(SslErrorController controller, Runnable continuation) {
        this.controller = controller;
        this.continuation = continuation;
    }

    public static e_2 create(SslErrorController controller, Runnable continuation) {
        return new SslProceedCallback(controller, continuation);
    }

    @Override
    public void a(a_2 dialog) {
        controller.proceedLoad(continuation, dialog);
    }
}
