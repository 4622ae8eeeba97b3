/*
 * Turns the theme index saved in AppSettings into a style and a primary colour for callers.
 * getCurrentTheme reads the setting on each call, so applyThemeTo and getThemeColorPrimary always
 * follow the latest saved value. setTheme affects only views inflated afterwards, so an activity
 * already showing needs the recreate flag to show a change.
 */
package cn.caldavio.scanmaster.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.prefs.AppSettings;

/**
 * The eight colour themes, indexed as the settings' theme grid lists them.
 */
public class ThemeUtil {

    public enum Theme {
        RED(R.style.AppTheme_Red, R.color.theme_red),
        BROWN(R.style.AppTheme_Brown, R.color.theme_brown),
        BLUE(R.style.AppTheme_Blue, R.color.theme_blue),
        BLUE_GREY(R.style.AppTheme_BlueGrey, R.color.theme_blue_grey),
        YELLOW(R.style.AppTheme_Yellow, R.color.theme_yellow),
        DEEP_PURPLE(R.style.AppTheme_DeepPurple, R.color.theme_deep_purple),
        PINK(R.style.AppTheme_Pink, R.color.theme_pink),
        GREEN(R.style.AppTheme_Green, R.color.theme_green);

        /**
         * Style resource given to setTheme.
         */
        private final int style;
        /**
         * Colour resource id, resolved to a colour in getThemeColorPrimary.
         */
        private final int colorPrimary;

        Theme(int style, int colorPrimary) {
            this.style = style;
            this.colorPrimary = colorPrimary;
        }

        /**
         * The index is the declaration order, so reordering the constants changes which theme a
         * saved number picks; today 2 is BLUE.
         */
        public int getIndex() {
            return ordinal();
        }
    }

    /**
     * The saved theme; an index outside the list falls back to the first.
     */
    public static Theme getCurrentTheme() {
        int index = AppSettings.getInstance().getTheme();
        Theme[] themes = Theme.values();
        // With eight themes, a saved 8 or -1 falls back to RED.
        return index >= 0 && index < themes.length ? themes[index] : themes[0];
    }

    public static void applyTheme(Activity activity) {
        applyThemeTo(activity, false);
    }

    /**
     * Sets the saved theme on the context; with recreate an activity is rebuilt in it.
     */
    public static void applyThemeTo(Context context, boolean recreate) {
        context.setTheme(getCurrentTheme().style);
        if (recreate && context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }

    public static int getThemeColorPrimary(Context context) {
        return ContextCompat.getColor(context, getCurrentTheme().colorPrimary);
    }
}
