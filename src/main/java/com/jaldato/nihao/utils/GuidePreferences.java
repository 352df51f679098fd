package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldato.nihao.app.NiHaoApplication;

/**
 * Wraps the "guide" preference file. The home guide flag starts true and MainActivity sets it to
 * false once the guide has been shown.
 */
public class GuidePreferences {

    private static final String PREFS_NAME = "guide";
    private static final String HOME_GUIDE_SHOWN_KEY = "home_guide_shown";

    private final SharedPreferences preferences;

    public GuidePreferences() {
        preferences = NiHaoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isHomeGuideShown() {
        return preferences.getBoolean(HOME_GUIDE_SHOWN_KEY, true);
    }

    public void setHomeGuideShown(boolean shown) {
        preferences.edit().putBoolean(HOME_GUIDE_SHOWN_KEY, shown).commit();
    }
}
