package cn.caldavio.scanmaster.config;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.mistatistic.sdk.c_2;

import tech.caldavio.analytics.base.AnalyticsAgent;

/**
 * Forwards each AnalyticsAgent callback to the statistics SDK. The constructor passes the app id,
 * key and channel, so create one instance per setup.
 */
public final class StatisticsTracker implements AnalyticsAgent {
    public StatisticsTracker(Context context, String appId, String key, String channel, boolean logEnable) {
        c_2.a(context, appId, key, channel);
        c_2.a(0, 0L);
        c_2.a(logEnable);
    }

    @Override
    public void onPageStart(Activity activity, String tag) {
        c_2.a(activity, tag);
    }

    @Override
    public void recordException(Throwable throwable) {
        c_2.a(throwable);
    }

    @Override
    public void recordCount(String key, Integer value) {
        // value must not be null. It is sent as text, so 3 is sent as "3".
        c_2.a(key, value.toString());
    }

    @Override
    public void onPageEnd() {
        c_2.a();
    }
}
