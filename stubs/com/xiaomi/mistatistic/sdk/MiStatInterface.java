/*
 * Plain stand-in for the statistics service's SDK (com.xiaomi.mistatistic.sdk, not served): it
 * takes what it is handed and sends nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Every body is empty, so nothing is recorded or uploaded, unlike the SDK, which reports to its
 * service.
 */
public final class MiStatInterface {

    /** Registers the app with its id, key and channel. */
    public static void initialize(Context context, String id, String key, String channel) {
    }

    public static void setUploadPolicy(int policy, long interval) {
    }

    /** Debug logging. */
    public static void enableLog(boolean enable) {
    }

    public static void recordPageStart(Activity activity, String page) {
    }

    public static void recordPageEnd() {
    }

    public static void recordException(Throwable throwable) {
    }

    /** Event with its value as text. */
    public static void recordCountEvent(String key, String value) {
    }
}
