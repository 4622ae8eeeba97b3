/*
 * A handler returns true only when it fully handled the result, which stops further handlers.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;

public interface ScanHandler {
    boolean handle(Context context, ScanResult result);
}
