/*
 * Helpers that check for the app named by ALIPAY_PACKAGE and hand a scanned payment code to it
 * through a custom-scheme URL.
 */
package cn.caldavio.scanmaster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Alipay's scanner on a payment code.
 */
public class AlipayHelper {

    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAlipayInstalled(Context context) {
        try {
            // Any exception, not only a missing package, counts as not installed.
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts Alipay on the code's web address; throws when no activity takes it.
     */
    public static void openAlipayQr(Context context, String code) {
        // Uri.encode escapes the code, so characters such as &, = or spaces cannot break the query
        // string.
        String url = "alipayqr://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(code);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a non-activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
