/*
 * Stand-in for the maker's analytics library (tech.caldavio.analytics, not to be had): hands page
 * starts and ends, events and exceptions on to the agents tracked by StatisticsAgent.
 */
package tech.caldavio.analytics;

import android.app.Activity;

import tech.caldavio.analytics.base.AnalyticsAgent;
import tech.caldavio.stat.StatisticsAgent;

public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public void onPageStart(Activity activity, String page) {
        for (AnalyticsAgent agent : StatisticsAgent.INSTANCE.getAgents()) {
            agent.onPageStart(activity, page);
        }
    }

    public void onPageEnd() {
        for (AnalyticsAgent agent : StatisticsAgent.INSTANCE.getAgents()) {
            agent.onPageEnd();
        }
    }

    public void onEvent(String key, int count) {
        for (AnalyticsAgent agent : StatisticsAgent.INSTANCE.getAgents()) {
            agent.recordCount(key, count);
        }
    }

    public void logException(Throwable throwable) {
        for (AnalyticsAgent agent : StatisticsAgent.INSTANCE.getAgents()) {
            agent.recordException(throwable);
        }
    }
}
