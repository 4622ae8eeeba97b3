/*
 * Static holder for the Application object, so code without a Context can reach package and app
 * information. It depends on ScanApplication calling setApplication early in startup.
 */
package cn.caldavio.scanmaster.util;

import android.app.Application;
import android.content.pm.PackageManager;

import cn.caldavio.scanmaster.ScanApplication;

/**
 * Holds the application, set once by ScanApplication.onCreate.
 */
public class AppHolder {

    private static Application application;

    /**
     * A later call replaces the stored value; a null argument clears it.
     */
    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        // ScanApplication starts its log before it sets this, so until then it stands for itself
        return application != null ? application : ScanApplication.getInstance();
    }

    /**
     * Reads the field directly, without the fallback in getApplication, so it requires
     * setApplication to have run.
     */
    public static int getTargetSdkVersion() {
        return application.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Reads the field directly as well; only NameNotFoundException counts as not installed, and
     * other exceptions propagate.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
