package cn.caldavio.scanmaster.ui.browser.webview;

import com.a.b.a.a_2;
import com.a.b.a.e_2;

/**
 * Cancel callback for the SSL dialog. It hands the dialog and continuation to cancelLoad, which
 * records state 3.
 */
final class SslCancelCallback implements e_2 {
    private final SslErrorController controller;
    private final Runnable continuation;

    private SslCancelCallback(SslErrorController controller, Runnable continuation) {
        this.controller = controller;
        this.continuation = continuation;
    }

    public static e_2 create(SslErrorController controller, Runnable continuation) {
        return new SslCancelCallback(controller, continuation);
    }

    @Override
    public void a(a_2 dialog) {
        controller.cancelLoad(continuation, dialog);
    }
}
