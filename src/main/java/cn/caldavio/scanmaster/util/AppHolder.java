package cn.caldavio.scanmaster.util;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Holds the application, set once by ScanApplication.onCreate.
 */
public class AppHolder {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static int getTargetSdkVersion() {
        return application.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
