/*
 * Stand-in for the maker's analytics library (tech.caldavio.analytics, not to be had): the agent
 * that receives page views, counts and exceptions.
 */
package tech.caldavio.analytics.base;

import android.app.Activity;

public interface AnalyticsAgent {
    void onPageStart(Activity activity, String tag);

    void onPageEnd();

    void recordCount(String key, Integer value);

    void recordException(Throwable throwable);
}
