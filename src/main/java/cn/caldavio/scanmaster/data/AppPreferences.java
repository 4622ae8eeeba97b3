/*
 * Wraps one private SharedPreferences file behind a single shared instance that stores and reads
 * int and boolean values by key.
 */
package cn.caldavio.scanmaster.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.caldavio.scanmaster.ScanApplication;

public class AppPreferences {

    SharedPreferences preferences;

    /**
     * Runs once, when the holder class first loads, so the application instance must already exist
     * by then.
     */
    AppPreferences() {
        preferences = ScanApplication.getInstance().getSharedPreferences("scan_default_share_preference", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        return AppPreferencesHolder.instance;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
