/*
 * Plain stand-in for the statistics service's SDK (com.xiaomi.mistatistic.sdk, not served): it
 * keeps what it is handed in memory and sends nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

    /** Recorded calls, newest last: "page:", "end", "event:", "exception:". */
    public static final List<String> records = new ArrayList<>();
    static String appId;

    /** Registers the app with its id, key and channel. */
    public static void a(Context context, String id, String key, String channel) {
        appId = id;
    }

    /** Upload policy and interval. */
    public static void a(int policy, long interval) {
    }

    /** Debug logging. */
    public static void a(boolean enable) {
    }

    /** Page start. */
    public static void a(Activity activity, String page) {
        records.add("page:" + page);
    }

    /** Page end. */
    public static void a() {
        records.add("end");
    }

    /** Exception. */
    public static void a(Throwable throwable) {
        records.add("exception:" + throwable);
    }

    /** Event with its value as text. */
    public static void a(String key, String value) {
        records.add("event:" + key + "=" + value);
    }
}
