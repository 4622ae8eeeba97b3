package cn.caldavio.scanmaster.ui.about;

import android.content.Context;
import android.view.View;

import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;

import me.drakeet.support.about.d_2;
import me.drakeet.support.about.i;

final class AboutDeveloperClickListener implements i {
    final AboutActivity activity;

    AboutDeveloperClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the clicked item's link (field d) full screen through BrowserLauncher, and the result
     * of start() is returned as the click result.
     */
    @Override
    public final boolean a(View view, d_2 item) {
        return BrowserLauncher.newInstance()
                .setFullscreen(true)
                .setContext((Context) this.activity)
                .setUrl(item.d)
                .start();
    }
}
