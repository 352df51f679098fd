/*
 * Reads and writes single flags and one index in the "installed" file. Each setter commits its own
 * edit at once. Each key's default is given in its getter, so callers see that default until the
 * first write.
 */
package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldato.nihao.app.NiHaoApplication;

/**
 * Wraps the "installed" preference file: state kept across launches of this installation.
 * First login and first location start true; the others start false or 0.
 */
public class InstalledPreferences {

    private static final String PREFS_NAME = "installed";
    private static final String DESKTOP_ICON_CREATED_KEY = "desktop_icon_created";
    private static final String AD_INDEX_KEY = "ad_index";
    private static final String FIRST_LOGIN_KEY = "first_login";
    private static final String FIRST_LOCATION_KEY = "first_location";
    private static final String ENCRYPTION_INITIALIZED_KEY = "encryption_initialized";

    private final SharedPreferences preferences;

    public InstalledPreferences() {
        preferences = NiHaoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False until setDesktopIconCreated(true) runs.
     */
    public boolean isDesktopIconCreated() {
        return preferences.getBoolean(DESKTOP_ICON_CREATED_KEY, false);
    }

    public void setDesktopIconCreated(boolean created) {
        preferences.edit().putBoolean(DESKTOP_ICON_CREATED_KEY, created).commit();
    }

    /**
     * Returns 0 until set. The stored value is whatever the caller saved, with no range check.
     */
    public int getAdIndex() {
        return preferences.getInt(AD_INDEX_KEY, 0);
    }

    public void setAdIndex(int adIndex) {
        preferences.edit().putInt(AD_INDEX_KEY, adIndex).commit();
    }

    /**
     * Defaults to true, so a new install counts as a first login until the caller stores false.
     */
    public boolean isFirstLogin() {
        return preferences.getBoolean(FIRST_LOGIN_KEY, true);
    }

    public void setFirstLogin(boolean firstLogin) {
        preferences.edit().putBoolean(FIRST_LOGIN_KEY, firstLogin).commit();
    }

    /**
     * Also defaults to true, and stays true until setFirstLocation(false) is called.
     */
    public boolean isFirstLocation() {
        return preferences.getBoolean(FIRST_LOCATION_KEY, true);
    }

    public void setFirstLocation(boolean firstLocation) {
        preferences.edit().putBoolean(FIRST_LOCATION_KEY, firstLocation).commit();
    }

    /**
     * This class has no getter for this flag.
     */
    public void setEncryptionInitialized(boolean initialized) {
        preferences.edit().putBoolean(ENCRYPTION_INITIALIZED_KEY, initialized).commit();
    }
}
