/*
 * When smart open is on and the text starts with one of the WeChat link or payment prefixes,
 * launches the installed WeChat app with the boolean extra LauncherUI.From.Scaner.Shortcut set to
 * true.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;
import android.content.Intent;

import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.util.AppHolder;

public class WeChatHandler implements ScanHandler {

    private String packageName = "com.tencent.mm";

    @Override
    public boolean handle(Context context, ScanResult result) {
        if (AppSettings.getInstance().isSmartOpenWhenScanSuccess()) {
            String text = result.getText();
            // These prefixes are matched case-sensitively, unlike the Alipay check.
            if (text.startsWith("https://u.wechat.com/") || text.startsWith("wxp://") || text.startsWith("weixin://wxpay")) {
                // If the package is not installed, this returns false so later handlers, such as
                // the web URL handler, can take the text.
                if (AppHolder.isPackageInstalled(packageName)) {
                    Intent intent = AppHolder.getApplication()
                            .getPackageManager()
                            .getLaunchIntentForPackage(packageName);
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    return ActivityNavigator.startIntent(intent);
                }
            }
        }
        return false;
    }
}
