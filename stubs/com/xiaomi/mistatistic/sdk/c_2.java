/*
 * Plain stand-in for the statistics service's SDK (com.xiaomi.mistatistic.sdk, not served): it
 * takes what it is handed and sends nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Activity;
import android.content.Context;

public final class c_2 {

    /** Registers the app with its id, key and channel. */
    public static void a(Context context, String id, String key, String channel) {
    }

    /** Upload policy and interval. */
    public static void a(int policy, long interval) {
    }

    /** Debug logging. */
    public static void a(boolean enable) {
    }

    /** Page start. */
    public static void a(Activity activity, String page) {
    }

    /** Page end. */
    public static void a() {
    }

    /** Exception. */
    public static void a(Throwable throwable) {
    }

    /** Event with its value as text. */
    public static void a(String key, String value) {
    }
}
