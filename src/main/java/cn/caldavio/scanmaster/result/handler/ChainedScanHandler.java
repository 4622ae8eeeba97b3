/*
 * Composite handler that asks a fixed list of handlers in order and reports success as soon as one
 * of them handles the scan.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;

public class ChainedScanHandler implements ScanHandler {
    private ScanHandler[] handlers;

    public ChainedScanHandler(ScanHandler... handlers) {
        this.handlers = handlers;
    }

    public static ChainedScanHandler createDefault() {
        // The order sets priority: the Alipay and WeChat prefix checks see the text before the web
        // URL and URI intent handlers.
        return new ChainedScanHandler(new AlipayHandler(), new WeChatHandler(), new WebUrlHandler(), new UriIntentHandler());
    }

    // Stops at the first handler that handles the result
    @Override
    public boolean handle(Context context, ScanResult result) {
        // A null or empty array, or a null entry, is skipped, so an empty chain always returns
        // false.
        if (handlers != null && handlers.length > 0) {
            for (ScanHandler h : handlers) {
                if (h != null && h.handle(context, result)) {
                    return true;
                }
            }
        }
        return false;
    }

}
