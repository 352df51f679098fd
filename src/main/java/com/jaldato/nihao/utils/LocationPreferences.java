/*
 * Gives one typed getter per key of the "location" file, plus generic saveString and saveInt
 * writes under any key. A writer must pass exactly the names held in the constants here, or its
 * value lands under a key that no getter reads. Each write is its own committed edit, so latitude
 * and longitude written one after the other by AMapLocation are two commits.
 */
package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaldato.nihao.app.NiHaoApplication;

/**
 * Wraps the "location" preference file: the last located position and the cities picked on the
 * different screens. Values are written through saveString/saveInt under the key names below
 * (e.g. "cityPinYin"), or by AMapLocation after a fix. Absent strings read "", absent ids 0.
 */
public class LocationPreferences {

    private static final String PREFS_NAME = "location";
    private static final String LATITUDE_KEY = "latitude";
    private static final String LONGITUDE_KEY = "longitude";
    private static final String CITY_KEY = "city";
    private static final String CITY_PIN_YIN_KEY = "cityPinYin";
    private static final String CITY_ID_KEY = "cityId";
    private static final String CITY_NAME_KEY = "cityName";
    private static final String ASK_CITY_ID_KEY = "askCityId";
    private static final String ASK_CITY_PIN_YIN_KEY = "askCityPinYin";
    private static final String WEATHER_CITY_KEY = "weatherCity";
    private static final String WEATHER_CITY_PIN_YIN_KEY = "weatherCityPinYin";
    private static final String CREATE_EVENT_CITY_PIN_YIN_KEY = "createEventCityPinYin";
    private static final String INSURANCE_CITY_PIN_YIN_KEY = "insuranceCityPinYin";
    private static final String LISTING_SELECTED_CITY_PIN_YIN_KEY = "listingSelectedCityPinYin";
    private static final String LISTING_SELECTED_CITY_HAN_ZI_KEY = "listingSelectedCityHanZi";

    /**
     * Opened through the application instance, so any instance reaches the same file.
     */
    private final SharedPreferences preferences;

    public LocationPreferences() {
        preferences = NiHaoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Commits one key at a time. If a key holds a string, reading it with getInt throws
     * ClassCastException, so keep each key's type consistent.
     */
    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /** True while no position has been stored. */
    public boolean isLocationEmpty() {
        // Both coordinates must be non-empty. AMapLocation writes them on every successful fix, so
        // after that both are set.
        return TextUtils.isEmpty(getLatitude()) || TextUtils.isEmpty(getLongitude());
    }

    /**
     * Stored as the text of a double via String.valueOf, so callers must parse it themselves.
     */
    public String getLatitude() {
        return preferences.getString(LATITUDE_KEY, "");
    }

    public String getLongitude() {
        return preferences.getString(LONGITUDE_KEY, "");
    }

    public String getCity() {
        return preferences.getString(CITY_KEY, "");
    }

    public String getCityPinYin() {
        return preferences.getString(CITY_PIN_YIN_KEY, "");
    }

    /**
     * The int keys have no typed setter here. They are written through saveInt under names such as
     * "cityId".
     */
    public int getCityId() {
        return preferences.getInt(CITY_ID_KEY, 0);
    }

    public String getCityName() {
        return preferences.getString(CITY_NAME_KEY, "");
    }

    public int getAskCityId() {
        return preferences.getInt(ASK_CITY_ID_KEY, 0);
    }

    public String getAskCityPinYin() {
        return preferences.getString(ASK_CITY_PIN_YIN_KEY, "");
    }

    public String getWeatherCity() {
        return preferences.getString(WEATHER_CITY_KEY, "");
    }

    public String getWeatherCityPinYin() {
        return preferences.getString(WEATHER_CITY_PIN_YIN_KEY, "");
    }

    public String getCreateEventCityPinYin() {
        return preferences.getString(CREATE_EVENT_CITY_PIN_YIN_KEY, "");
    }

    public String getInsuranceCityPinYin() {
        return preferences.getString(INSURANCE_CITY_PIN_YIN_KEY, "");
    }

    public String getListingSelectedCityPinYin() {
        return preferences.getString(LISTING_SELECTED_CITY_PIN_YIN_KEY, "");
    }

    /**
     * Only the two listing city keys have typed setters. The other keys go through saveString.
     */
    public void setListingSelectedCityPinYin(String city) {
        saveString(LISTING_SELECTED_CITY_PIN_YIN_KEY, city);
    }

    public String getListingSelectedCityHanZi() {
        return preferences.getString(LISTING_SELECTED_CITY_HAN_ZI_KEY, "");
    }

    /**
     * Stored apart from the pinyin form, so setting one does not change the other.
     */
    public void setListingSelectedCityHanZi(String city) {
        saveString(LISTING_SELECTED_CITY_HAN_ZI_KEY, city);
    }
}
