/*
 * When run, first makes the launch activity's introduce view visible, then hands the activity and
 * its ad container to AdUtil.finishWithAd.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;

import cn.caldavio.scanmaster.util.AdUtil;

class LaunchIntroduceRunnable implements Runnable {

    final LaunchActivity activity;

    LaunchIntroduceRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.introduce.setVisibility(View.VISIBLE);
        AdUtil.finishWithAd(activity, activity.adLayout);
    }
}
