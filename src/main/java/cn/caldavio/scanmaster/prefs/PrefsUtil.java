/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed put or
 * get method from the runtime type of the value or default. Every write is finished through
 * EditorCompat.
 */
package cn.caldavio.scanmaster.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {


    /**
     * Package name plus "_preferences", the same name Android uses for the default shared
     * preferences.
     */
    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * 保存值到SharedPreferences
     *
     * @param context
     */
    public static void putValue(Context context, String key, Object object) {

        SharedPreferences preferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // Supported types use their typed putters; anything else is stored as its toString text,
        // so object must not be null.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, object.toString());
        }

        EditorCompat.applyEditor(editor);
    }

    /**
     * The default's type decides which getter runs, so it must match the stored type; a null
     * default, or one of another type, yields null.
     */
    public static Object getValue(Context context, String key, Object defaultObject) {

        SharedPreferences preferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);

        Object result = null;
        if (defaultObject instanceof String) {
            result = preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            result = preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            result = preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            result = preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            result = preferences.getLong(key, (Long) defaultObject);
        }
        return result;
    }

}
