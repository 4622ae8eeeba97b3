/*
 * Adapts the AnalyticsAgent interface to the MiStat SDK. The constructor initializes the SDK with
 * app id, key and channel, sets the upload policy and switches logging on or off. Each other
 * method forwards one page or event record, so an instance must be constructed before anything is
 * recorded.
 */
package cn.caldavio.scanmaster.config;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.mistatistic.sdk.MiStatInterface;

import tech.caldavio.analytics.base.AnalyticsAgent;

public final class StatisticsTracker implements AnalyticsAgent {
    public StatisticsTracker(Context context, String appId, String key, String channel, boolean logEnable) {
        MiStatInterface.initialize(context, appId, key, channel);
        MiStatInterface.setUploadPolicy(0, 0L);
        MiStatInterface.enableLog(logEnable);
    }

    @Override
    public void onPageStart(Activity activity, String tag) {
        MiStatInterface.recordPageStart(activity, tag);
    }

    @Override
    public void recordException(Throwable throwable) {
        MiStatInterface.recordException(throwable);
    }

    @Override
    public void recordCount(String key, Integer value) {
        // The count is sent as its decimal string, so 3 becomes "3"; a null value throws
        // NullPointerException.
        MiStatInterface.recordCountEvent(key, value.toString());
    }

    @Override
    public void onPageEnd() {
        MiStatInterface.recordPageEnd();
    }
}
