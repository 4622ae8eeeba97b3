/*
 * When smart open is on, opens scanned links that start with the qr.alipay.com prefix through a
 * browsable VIEW intent; any other text returns false so later handlers can try it.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.ActivityNavigator;

public class AlipayHandler implements ScanHandler {

    @Override
    public boolean handle(Context context, ScanResult result) {
        if (AppSettings.getInstance().isSmartOpenWhenScanSuccess()) {
            String text = result.getText();
            String pattern = "https://qr.alipay.com/";
            // The match is case-insensitive, and the lowercased text is what gets opened.
            if (text.toLowerCase().startsWith(pattern)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text.toLowerCase()));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                return ActivityNavigator.startIntent(intent);
            }
        }
        return false;
    }
}
