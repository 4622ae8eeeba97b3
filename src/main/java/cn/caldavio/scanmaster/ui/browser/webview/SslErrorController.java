/*
 * Asks the user whether to continue past a certificate error and applies the answer to every
 * SslErrorHandler queued with addHandler. handleSslError shows a non-cancelable bottom dialog on
 * the first error, ignores further errors while the dialog is open, and replays a stored proceed
 * or cancel decision for later errors on the same host. The dialog buttons reach proceedLoad or
 * cancelLoad through the two callback classes. An error from a different host clears the stored
 * decision and asks again.
 */
package cn.caldavio.scanmaster.ui.browser.webview;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.util.ThemeUtil;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SslErrorController {

    // 0: not asked yet, 1: waiting for the user, 2: proceed, 3: cancel
    private int loadState = 0;
    /**
     * Handlers waiting for a decision. The list is created lazily, never holds the same handler
     * twice, and is emptied each time a decision is applied.
     */
    private List<SslErrorHandler> handlers;
    // host the current decision applies to
    private String decisionHost;

    /**
     * Returns null when the error has no URL; TextUtils.equals treats two null hosts as the same
     * host.
     */
    private static String hostOf(SslError error) {
        String url = error.getUrl();
        return url == null ? null : Uri.parse(url).getHost();
    }

    /**
     * Stores the cancel decision before cancelling the handlers, so later errors for the same host
     * are cancelled without showing a dialog.
     */
    final void cancelLoad(Runnable continuation, BottomDialog dialog) {
        loadState = 3;
        resolveHandlers(false);
        dialog.dismiss();
        if (continuation != null) {
            continuation.run();
        }
    }

    private void resolveHandlers(boolean proceed) {
        if (handlers != null && !handlers.isEmpty()) {
            for (SslErrorHandler handler : handlers) {
                if (proceed) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
            handlers.clear();
        }
    }

    /**
     * Stores the proceed decision first, so later errors for the same host proceed without showing
     * a dialog.
     */
    final void proceedLoad(Runnable continuation, BottomDialog dialog) {
        loadState = 2;
        resolveHandlers(true);
        dialog.dismiss();
        if (continuation != null) {
            continuation.run();
        }
    }

    /**
     * Null handlers are skipped. The list exists after the first call even if that call passed
     * null.
     */
    public void addHandler(SslErrorHandler handler) {
        if (handlers == null) {
            handlers = new ArrayList<>();
        }
        if (handler != null) {
            if (!handlers.contains(handler)) handlers.add(handler);
        }
    }

    /**
     * Returns false only when context or error is null, and then does nothing else; otherwise it
     * returns true. The handler for this error is not passed in, so a decision reaches it only if
     * it was queued with addHandler before this call.
     */
    public boolean handleSslError(Context context, Runnable proceed, Runnable cancel, SslError error) {
        boolean handleFlag = true;
        if (context == null || error == null) {
            handleFlag = false;
        } else {
            String host = hostOf(error);
            // Example: a proceed decision is stored for host A, then an error arrives from host B;
            // the state resets to 0 and the user is asked again for host B.
            if ((loadState == 2 || loadState == 3) && !TextUtils.equals(host, decisionHost)) {
                loadState = 0;
            }
            switch (loadState) {
                case 0:
                    loadState = 1;
                    decisionHost = host;
                    BottomDialog.Builder dialog = new BottomDialog.Builder(context).setContent(context.getString(R.string.ssl_error_message))
                            .setPositiveText(R.string.continue_load)
                            .setPositiveTextColor(ThemeUtil.getThemeColorPrimary(context))
                            .onPositive(SslProceedCallback.create(this, proceed))
                            .setNegativeText(R.string.cancel)
                            .onNegative(SslCancelCallback.create(this, cancel))
                            .setCancelable(false);
                    dialog.show();
                    break;
                // While the dialog is open, handlers added meanwhile wait in the list until a
                // button is pressed.
                case 1:
                    break;
                case 2:
                    resolveHandlers(true);
                    if (proceed != null) {
                        proceed.run();
                    }
                    break;
                case 3:
                    resolveHandlers(false);
                    if (cancel != null) {
                        cancel.run();
                    }
                    loadState = 3;
                    break;
            }
        }
        return handleFlag;
    }
}
