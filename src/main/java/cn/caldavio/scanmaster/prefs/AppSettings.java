/*
 * Gives typed access to app preferences through one eagerly created instance. Every getter and
 * setter passes the application context from AppHolder to PrefsUtil, with keys taken from string
 * resources or fixed literals, so a setter and its getter must use the same key and value type.
 * Getters pass a default whose type picks the SharedPreferences read method.
 */
package cn.caldavio.scanmaster.prefs;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.util.AppHolder;

public class AppSettings {

    private static AppSettings instance = new AppSettings();
    private static String serverConfigKey = "SERVER_CONFIG";
    private static String androidIdKey = "ANDROID_ID";

    public static AppSettings getInstance() {
        return instance;
    }

    public void setLaunchSelect(int position) {
        PrefsUtil.putValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.launch_select_key), position);
    }

    public void setServerConfig(String config) {
        PrefsUtil.putValue(AppHolder.getApplication(), serverConfigKey, config);
    }

    public String getPreferencesName() {
        return PrefsUtil.getPreferencesName(AppHolder.getApplication());
    }


    /**
     * The literal key here must match the one read in getTheme, and the value is stored as an int.
     */
    public void setTheme(int theme) {
        PrefsUtil.putValue(AppHolder.getApplication(), "key_theme", theme);
    }

    public void setSearchEngine(String searchEngine) {
        PrefsUtil.putValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.search_engine_key), searchEngine);
    }

    /**
     * Returns an empty string when no server config was saved.
     */
    public String getServerConfig() {
        return (String) PrefsUtil.getValue(AppHolder.getApplication(), serverConfigKey, "");
    }

    /**
     * The cast unboxes the Boolean read; if the key holds a value of another type,
     * SharedPreferences throws ClassCastException.
     */
    public boolean isMuteWhenScan() {
        return (boolean) PrefsUtil.getValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.mute_when_scan_key), false);
    }

    public boolean isVibrateWhenScan() {
        return (boolean) PrefsUtil.getValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.vibrate_when_scan_key), false);
    }

    public boolean isAutoCollectionWhenScan() {
        return (boolean) PrefsUtil.getValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.auto_collection_when_scan_key), true);
    }

    public boolean isSmartOpenWhenScanSuccess() {
        return (boolean) PrefsUtil.getValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.smart_open_when_scan_success_key), true);
    }

    /**
     * Falls back to a fixed engine name when none was saved.
     */
    public String getSearchEngine() {
        return (String) PrefsUtil.getValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.search_engine_key), "Baidu");
    }

    /**
     * Defaults to position 1 when nothing is stored; setLaunchSelect stores the value as an int,
     * matching this read.
     */
    public int getLaunchSelect() {
        return (int) PrefsUtil.getValue(AppHolder.getApplication(), AppHolder.getApplication().getString(R.string.launch_select_key), 1);
    }

    public int getTheme() {
        return (int) PrefsUtil.getValue(AppHolder.getApplication(), "key_theme", 0);
    }

}
