/*
 * When smart open is on, opens text that Patterns.isWebUrl accepts in a browser. It returns what
 * openBrowser reports, so a failed launch passes the scan on to later handlers.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;

import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.util.Patterns;

public class WebUrlHandler implements ScanHandler {
    @Override
    public boolean handle(Context context, ScanResult result) {
        boolean res = false;
        if (AppSettings.getInstance().isSmartOpenWhenScanSuccess()) {
            String text = result.getText();
            if (Patterns.isWebUrl(text)) {
                res = ActivityNavigator.openBrowser(context, text);
            }
        }
        return res;
    }
}
