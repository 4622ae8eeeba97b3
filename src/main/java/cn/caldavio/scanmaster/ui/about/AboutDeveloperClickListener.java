package cn.caldavio.scanmaster.ui.about;

import android.view.View;

import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;

import me.drakeet.support.about.Contributor;
import me.drakeet.support.about.OnContributorClickedListener;

final class AboutDeveloperClickListener implements OnContributorClickedListener {
    final AboutActivity activity;

    AboutDeveloperClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the clicked item's link full screen through BrowserLauncher, and the result
     * of start() is returned as the click result.
     */
    @Override
    public final boolean onContributorClicked(View view, Contributor item) {
        return BrowserLauncher.newInstance()
                .setFullscreen(true)
                .setContext(this.activity)
                .setUrl(item.url)
                .start();
    }
}
