package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.gson.DiscoverFilterBean;

/**
 * Wraps the "discover_filter" preference file: the home feed filter. "All" starts selected.
 */
public class DiscoverFilterPreferences {

    private static final String PREFS_NAME = "discover_filter";
    private static final String ALL_KEY = "all";
    private static final String SEX_KEY = "sex";
    private static final String COUNTRY_ID_KEY = "country_id";
    private static final String COUNTRY_NAME_KEY = "country_name";
    private static final String CITY_KEY = "city";
    private static final String TOP_KEY = "top";
    private static final String FOLLOW_KEY = "follow";
    private static final String NEARBY_KEY = "nearby";

    /**
     * Opened through the application instance, so every instance of this class reaches the same
     * file.
     */
    private final SharedPreferences preferences;

    public DiscoverFilterPreferences() {
        preferences = NiHaoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the "all" flag, and the filter values when a filter is given.
     */
    public void saveFilter(boolean all, DiscoverFilterBean filter) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ALL_KEY, all);
        if (filter != null) {
            editor.putInt(SEX_KEY, filter.getFilter_ci_sex());
            editor.putInt(COUNTRY_ID_KEY, filter.getFilter_ci_country_id());
            editor.putString(COUNTRY_NAME_KEY, filter.getFilter_ci_country());
            editor.putString(CITY_KEY, filter.getFilter_ci_city());
            editor.putInt(TOP_KEY, filter.getFilter_is_top());
            editor.putInt(FOLLOW_KEY, filter.getFilter_is_follow());
            editor.putInt(NEARBY_KEY, filter.getFilter_is_nearby());
        }
        // commit writes synchronously on the calling thread and returns whether it succeeded. The
        // result is ignored here.
        editor.commit();
    }

    public boolean isAllSelected() {
        return preferences.getBoolean(ALL_KEY, true);
    }

    /**
     * Returns 0 when never saved. Each getter returns its default until saveFilter has run with a
     * non-null filter.
     */
    public int getSex() {
        return preferences.getInt(SEX_KEY, 0);
    }

    public int getCountryId() {
        return preferences.getInt(COUNTRY_ID_KEY, 0);
    }

    public String getCountryName() {
        return preferences.getString(COUNTRY_NAME_KEY, "");
    }

    public String getCity() {
        return preferences.getString(CITY_KEY, "");
    }

    public int getTop() {
        return preferences.getInt(TOP_KEY, 0);
    }

    public int getFollow() {
        return preferences.getInt(FOLLOW_KEY, 0);
    }

    public int getNearby() {
        return preferences.getInt(NEARBY_KEY, 0);
    }
}
