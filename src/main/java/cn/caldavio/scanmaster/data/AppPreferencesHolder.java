/*
 * Holds the shared AppPreferences instance, created when this class first loads.
 */
package cn.caldavio.scanmaster.data;

class AppPreferencesHolder {
    static AppPreferences instance = new AppPreferences();
}
