/*
 * Keeps the app's credentials, tokens, device and app descriptor strings, and a header timestamp
 * in a single private SharedPreferences file. Each fixed key has a setter that commits at once and
 * a getter that returns a default when nothing is stored. putString2 writes under any key the
 * caller names, and clearAll empties the whole file, including those extra keys.
 */
package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldato.nihao.app.NiHaoApplication;

public class SafetyPreferences {
    /**
     * These strings are the stored key names on the device, so renaming one makes values already
     * saved under the old name unreachable.
     */
    private static final String USER_CI_ID_KEY = "user_ci_id";

    private static final String APP_ID_KEY = "app_id";
    private static final String APP_KEY_KEY = "app_key";
    private static final String APP_TOKEN_KEY = "app_token";
    private static final String APP_PUBLIC_KEY_KEY = "app_public_Key";

    private static final String PUBLIC_SAFETY_TOKEN_KEY = "public_safety_token";

    private static final String PUBLIC_APP_VERSION_KEY = "public_app_version";
    private static final String PUBLIC_APP_ID_KEY = "public_app_ID";
    private static final String PUBLIC_APP_MODEL_KEY = "public_app_model";
    private static final String PUBLIC_ANDROID_VERSION_KEY = "public_android_version";
    private static final String PUBLIC_APP_PLATFORM_KEY = "public_app_platform";
    private static final String SERVER_VERSION_KEY = "server_version";
    private static final String PUBLIC_APP_KEY_KEY = "public_app_key";
    private static final String LAST_HEADER_TIME_KEY = "last_get_header_data_time";

    /**
     * All values live in this one file, opened in MODE_PRIVATE so that only this app's UID can
     * read it.
     */
    private static final String PREFS_NAME = "encryption_data";

    private SharedPreferences preferences;

    public SafetyPreferences() {
        // Uses the application context, so an instance can be made from any component once the
        // application object exists.
        preferences = NiHaoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a string value under the given key.
     */
    public void putString2(String key, String value) {
        // The key is not checked against the named constants, so passing a string such as
        // "app_token" overwrites what setAppToken stored. No getter in this class reads arbitrary
        // keys back.
        preferences.edit().putString(key, value).commit();
    }

    public void setPublicAppVersion(String publicAppVersion) {
        // commit writes to disk synchronously on the calling thread before it returns, so a read
        // made right after sees the new value even across instances.
        preferences.edit().putString(PUBLIC_APP_VERSION_KEY, publicAppVersion).commit();
    }

    public void setPublicAppId(String publicAppId) {
        preferences.edit().putString(PUBLIC_APP_ID_KEY, publicAppId).commit();
    }

    public void setPublicAppModel(String publicAppModel) {
        preferences.edit().putString(PUBLIC_APP_MODEL_KEY, publicAppModel).commit();
    }

    public void setPublicAndroidVersion(String publicAndroidVersion) {
        preferences.edit().putString(PUBLIC_ANDROID_VERSION_KEY, publicAndroidVersion).commit();
    }

    public void setPublicAppPlatform(String publicAppPlatform) {
        preferences.edit().putString(PUBLIC_APP_PLATFORM_KEY, publicAppPlatform).commit();
    }

    public void setServerVersion(String serverVersion) {
        preferences.edit().putString(SERVER_VERSION_KEY, serverVersion).commit();
    }

    public void setPublicAppKey(String publicAppKey) {
        preferences.edit().putString(PUBLIC_APP_KEY_KEY, publicAppKey).commit();
    }




    public void setAppId(String appId) {
        preferences.edit().putString(APP_ID_KEY, appId).commit();
    }

    public void setAppKey(String appKey) {
        preferences.edit().putString(APP_KEY_KEY, appKey).commit();
    }

    /**
     * The parameter is named loginKey, but its value is stored under the user_ci_id key and read
     * back by getUserCiId.
     */
    public void setUserCiId(String loginKey) {
        preferences.edit().putString(USER_CI_ID_KEY, loginKey).commit();
    }

    public void setAppToken(String appToken) {
        preferences.edit().putString(APP_TOKEN_KEY, appToken).commit();
    }

    public void setPublicSafetyToken(String safetyToken) {
        preferences.edit().putString(PUBLIC_SAFETY_TOKEN_KEY, safetyToken).commit();
    }

    public void setAppPublicKey(String appPublicKey) {
        preferences.edit().putString(APP_PUBLIC_KEY_KEY, appPublicKey).commit();
    }

    /**
     * Stored as a long, so it must be read with getLastHeaderDataTime. Reading this key with
     * getString would throw a ClassCastException.
     */
    public void setLastHeaderDataTime(long lastHeaderDataTime) {
        preferences.edit().putLong(LAST_HEADER_TIME_KEY, lastHeaderDataTime).commit();
    }


    public String getUserCiId() {
        // An unset key returns "", so callers can't tell "never stored" apart from an empty string
        // that was stored.
        return preferences.getString(USER_CI_ID_KEY, "");
    }

    public long getLastHeaderDataTime() {
        // 0 is returned when no time has been saved yet, and after clearAll.
        return preferences.getLong(LAST_HEADER_TIME_KEY, 0l);
    }


    public String getAppId() {
        return preferences.getString(APP_ID_KEY, "");
    }

    public String getAppKey() {
        return preferences.getString(APP_KEY_KEY, "");
    }

    public String getAppToken() {
        return preferences.getString(APP_TOKEN_KEY, "");
    }

    public String getPublicSafetyToken() {
        return preferences.getString(PUBLIC_SAFETY_TOKEN_KEY, "");
    }

    public String getAppPublicKey() {
        return preferences.getString(APP_PUBLIC_KEY_KEY, "");
    }

    public String getPublicAppVersion() {
        return preferences.getString(PUBLIC_APP_VERSION_KEY, "");
    }

    public String getPublicAppId() {
        return preferences.getString(PUBLIC_APP_ID_KEY, "");
    }

    public String getPublicAppModel() {
        return preferences.getString(PUBLIC_APP_MODEL_KEY, "");
    }

    public String getPublicAndroidVersion() {
        return preferences.getString(PUBLIC_ANDROID_VERSION_KEY, "");
    }

    public String getPublicAppPlatform() {
        return preferences.getString(PUBLIC_APP_PLATFORM_KEY, "");
    }

    public String getServerVersion() {
        return preferences.getString(SERVER_VERSION_KEY, "");
    }

    public String getPublicAppKey() {
        return preferences.getString(PUBLIC_APP_KEY_KEY, "");
    }

    public void clearAll(){
        // Removes every entry in the file, not only the named keys, and commits synchronously.
        preferences.edit().clear().commit();
    }
}
