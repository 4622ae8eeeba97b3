/*
 * Stand-in for the maker's statistics library (tech.caldavio.stat, not to be had): keeps the
 * agents that Analytics reports to.
 */
package tech.caldavio.stat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tech.caldavio.analytics.base.AnalyticsAgent;

public final class StatisticsAgent {

    public static final StatisticsAgent INSTANCE = new StatisticsAgent();

    private final List<AnalyticsAgent> agents = new CopyOnWriteArrayList<>();

    private StatisticsAgent() {
    }

    public void track(AnalyticsAgent agent) {
        agents.add(agent);
    }

    public List<AnalyticsAgent> getAgents() {
        return agents;
    }
}
