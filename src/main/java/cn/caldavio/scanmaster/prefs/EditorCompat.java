/*
 * Saves SharedPreferences edits with Editor.apply, found once by reflection, and falls back to
 * commit.
 */
package cn.caldavio.scanmaster.prefs;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 适配  SharedPreferences.Editor.apply
 */
class EditorCompat {

    /**
     * Resolved at class load; null when apply cannot be found.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                // apply writes to disk asynchronously, so the method returns without calling
                // commit.
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached when apply was not found or its invocation failed; commit writes synchronously.
        editor.commit();
    }
}
