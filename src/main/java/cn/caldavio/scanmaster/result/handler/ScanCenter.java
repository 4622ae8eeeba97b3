/*
 * Holds the registered scan handlers and routes each decoded result to them. decodeQrFromUri
 * passes an image URI to the zxing library with a DecodeCallback, which calls dispatchResult on
 * the shared instance. Handlers must be added with addHandler before a decode finishes to see its
 * result.
 */
package cn.caldavio.scanmaster.result.handler;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import cn.caldavio.scanmaster.log.AppLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanCenter {

    /**
     * A copy-on-write list lets handlers be added while a dispatch is iterating, without a
     * ConcurrentModificationException; the same handler can be added twice.
     */
    private List<ScanHandler> handlers = new CopyOnWriteArrayList<>();

    /**
     * Package-private; callers go through getInstance.
     */
    ScanCenter() {

    }

    public static ScanCenter getInstance() {
        return ScanCenterHolder.instance;
    }

    public void decodeQrFromUri(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return;
        }

        try {
            CodeUtils.analyzeBitmap(uri, new DecodeCallback(this, activity));
        } catch (Exception e) {
            AppLog.warnException("ScanCenter", e);
        }
    }

    public void addHandler(ScanHandler handler) {
        if (handler != null) {
            this.handlers.add(handler);
        }
    }

    /**
     * Handlers run in registration order, and the first to return true ends the dispatch; with
     * none registered the result is false.
     */
    public boolean dispatchResult(Context context, ScanResult result) {
        for (ScanHandler h : handlers) {
            if (h.handle(context, result)) {
                return true;
            }
        }
        return false;
    }

}
