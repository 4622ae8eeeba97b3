/*
 * Static helpers that open this app's own screens, the app's store listing, browser pages and
 * arbitrary intents from a Context. Screen openers hand off to each target activity's own start
 * method, while store and intent launches wrap startActivity so a missing handler does not crash
 * the caller. No state is kept between calls.
 */
package cn.caldavio.scanmaster.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.util.AppHolder;
import cn.caldavio.scanmaster.ui.about.AboutActivity;
import cn.caldavio.scanmaster.ui.activity.EditActivity;
import cn.caldavio.scanmaster.ui.activity.MainActivity;
import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;

public class ActivityNavigator {

    public static void openInMarket(Context context) {

        try {
            Uri marketUri = Uri.parse(
                    "market://details?id=" + AppHolder.getApplication().getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // The context may not be an Activity, so a new task is requested to let the launch
            // succeed from any context.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // Only a missing store handler is caught here; the trace is printed and the method
            // returns without telling the caller.
            e.printStackTrace();
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // Any Throwable from the launch is swallowed, so the caller cannot tell whether
            // anything opened.
            context.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    public static void openEditor(Context context, String text) {
        EditActivity.start(context, text);
    }

    /**
     * Argument-swapped overload that simply forwards to the Context-first version.
     */
    public static void openEditor(String text, Context context) {
        openEditor(context, text);
    }

    /**
     * 打开指定的系统Intent
     *
     * @param intent 待打开的Intent
     * @return 是否打开成功
     */
    public static boolean startIntent(Intent intent) {
        try {
            // The flag is added to the caller's own Intent object; it is needed because the
            // application context has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHolder.getApplication().startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void openAbout(Context context) {
        AboutActivity.start(context);
    }

    public static boolean openBrowser(Context context, String url) {
        BrowserLauncher.launch(url, context);
        // Returns true unconditionally, whatever the launcher does.
        return true;
    }

    public static void openMain(Context context) {
        MainActivity.start(context);
    }

    /**
     * 启动App
     *
     * @param context Activity
     */
    public static void launchApp(final Context context) {
        if (context == null) {
            AppLog.error("UIController", "call launch method, but context is null");
            return;
        }
        final PackageManager manager = context.getPackageManager();
        if (manager == null) {
            return;
        }
        // Asks the package manager for the launcher entry point of this app's own package, then
        // starts it with the given context.
        Intent intent = manager.getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
