/*
 * Blue underlined text span that, when tapped, opens its stored URL through BrowserLauncher with
 * the context given at construction.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.content.Context;
import android.view.View;

import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;

public class BrowserLinkSpan extends ClickableLinkSpan {
    public BrowserLinkSpan(String url, Context context) {
        super(url, context);
    }

    @Override
    public void onClick(View view) {
        BrowserLauncher.launch(this.url, this.context);
    }
}
