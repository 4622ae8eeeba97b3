/*
 * Scan handler that, when smart open is on in AppSettings, reads the scanned text as a URI and
 * asks for a browsable activity to view it. It returns true only when
 * ActivityNavigator.startIntent reports success.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.ActivityNavigator;

import java.util.List;

public class UriIntentHandler implements ScanHandler {
    @Override
    public boolean handle(Context context, ScanResult result) {
        if (AppSettings.getInstance().isSmartOpenWhenScanSuccess()) {
            try {
                String text = result.getText();
                Uri data = Uri.parse(text);
                Intent i = new Intent(Intent.ACTION_VIEW, data);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                PackageManager manager = context.getPackageManager();
                // The lookup only serves the single-resolver check below; an empty list still goes
                // on to startIntent.
                List<ResolveInfo> activities = manager.queryIntentActivities(i, 0);
                // Not handled when QQ is the only app that can open it
                if (activities.size() == 1) {
                    ResolveInfo info = activities.get(0);
                    if (info != null && info.activityInfo != null) {
                        if ("com.tencent.mobileqq".equals(info.activityInfo.packageName)) {
                            return false;
                        }
                    }
                }

                // Any exception from parsing, lookup or starting ends up in the catch, and the
                // method then returns false.
                return ActivityNavigator.startIntent(i);
            } catch (Exception e) {

            }
        }
        return false;
    }
}
