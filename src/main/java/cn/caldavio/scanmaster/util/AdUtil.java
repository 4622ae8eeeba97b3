/*
 * Static hooks for the ad lifecycle that the activities call. Every hook is an empty body except
 * two: loadAd hides its container, and finishWithAd hides its container and moves on from the
 * launch screen.
 */
package cn.caldavio.scanmaster.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.caldavio.scanmaster.ui.activity.MainActivity;

/**
 * Ads. No ad service is built in: nothing is fetched or shown, the ad containers stay hidden and
 * the launch screen goes straight on to the main screen.
 */
public class AdUtil {

    public static void init() {
    }

    public static void pause() {
    }

    public static void destroy() {
    }

    public static void preload(Activity activity) {
    }

    public static void loadAd(Activity activity, FrameLayout container) {
        // The container is hidden so it takes no layout space.
        container.setVisibility(View.GONE);
    }

    /**
     * Opens the main screen and closes the launch screen.
     */
    public static void finishWithAd(Activity activity, ViewGroup container) {
        container.setVisibility(View.GONE);
        // The main screen is started before the launch activity finishes, so the app always has an
        // activity in front.
        MainActivity.start(activity);
        activity.finish();
    }
}
