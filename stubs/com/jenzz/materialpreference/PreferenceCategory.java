/*
 * Stand-in for com.jenzz.materialpreference.PreferenceCategory (a material-styled preference
 * category, not served): the plain android.preference.PreferenceCategory, inflated from
 * res/xml/prefs.xml.
 */
package com.jenzz.materialpreference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Keeps the platform's category look, unlike the library, which gives the category its own
 * material layout.
 */
public class PreferenceCategory extends android.preference.PreferenceCategory {

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
