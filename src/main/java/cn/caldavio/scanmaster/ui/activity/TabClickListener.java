/*
 * On a tab click, logs an analytics event named after the tab's String tag, then moves
 * MainActivity's pager to the page that tabIndexByTag gives for that tag, such as page 1 for
 * "scan".
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;

import tech.caldavio.analytics.Analytics;

class TabClickListener implements View.OnClickListener {

        final MainActivity activity;

        TabClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            Analytics.INSTANCE.onEvent("statistics_fragment_tab_click_" + tag, 1);
            activity.mViewPager.selectPage(activity.tabIndexByTag.get(tag), false);
        }
    }
