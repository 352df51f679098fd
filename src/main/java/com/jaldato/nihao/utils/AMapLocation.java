/*
 * Requests a fix from the AMap SDK and turns it into a city name and coordinates. requestLocation
 * stores the listener and the saveCity flag, creates the proxy on first use and registers this
 * object. The AMap onLocationChanged then stops updates, strips a suffix from the city, converts
 * it to pinyin and writes preferences before it calls the listener. release tears the proxy down,
 * and a later request builds a new one. The listener and the flag are single fields, so a new
 * request replaces those of one still pending.
 */
package com.jaldato.nihao.utils;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Takes one AMap fix and reports the city (in pinyin) with the coordinates. Every fix is stored
 * as the last position in LocationPreferences; with saveCity the city becomes the current city
 * there as well.
 */
public class AMapLocation implements AMapLocationListener {

    /**
     * Created lazily and reused across requests until release sets it back to null.
     */
    private LocationManagerProxy locationManager;
    private OnLocationListener listener;
    private boolean saveCity;

    public void requestLocation(OnLocationListener listener, boolean saveCity) {
        this.listener = listener;
        this.saveCity = saveCity;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(NiHaoApplication.getInstance());
        }
        // Registers this object as the callback. The result arrives in
        // onLocationChanged(com.amap.api.location.AMapLocation).
        locationManager.requestLocationData("lbs", -1, 15, this);
    }

    public void release() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
            locationManager = null;
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation location) {
        // Stops updates after the first result, so each request leads to at most one listener
        // call. The null check covers release having already run.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // With no listener, nothing is saved either.
        if (listener == null) {
            return;
        }
        // A null result or any non-zero error code counts as failure, and no preference is
        // written.
        if (location == null || location.getAMapException().getErrorCode() != 0) {
            listener.onLocationError();
            return;
        }
        String city = location.getCity() == null ? "" : location.getCity();
        String cityDel = Utils.getStringById(R.string.city_del_text);
        // Removes the suffix once, and only at the end. A city without the suffix is kept as it
        // is.
        if (city.endsWith(cityDel)) {
            city = city.substring(0, city.length() - cityDel.length());
        }
        String cityPinYin = toPinyin(city);
        LocationPreferences preferences = new LocationPreferences();
        // Coordinates are saved on every successful fix whatever saveCity is, so isLocationEmpty
        // turns false after the first success.
        preferences.saveString("latitude", String.valueOf(location.getLatitude()));
        preferences.saveString("longitude", String.valueOf(location.getLongitude()));
        if (saveCity) {
            preferences.saveString("city", city);
            preferences.saveString("cityPinYin", cityPinYin);
        }
        // Longitude comes before latitude here, matching the order in OnLocationListener.
        listener.onLocationSuccess(cityPinYin, location.getLongitude(), location.getLatitude());
    }

    /**
     * Chinese characters as toneless pinyin, other characters as they are, the first letter upper
     * case (上海 gives Shanghai).
     */
    private static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        // Works one char at a time. A char with no reading keeps itself, and a char with several
        // readings takes the first. For example, "A1" stays "A1".
        for (char ch : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            pinyin.append(readings == null || readings.length == 0 ? String.valueOf(ch) : readings[0]);
        }
        // Empty input returns "" instead of failing on charAt(0). A null city was already turned
        // into "" above.
        return pinyin.length() == 0 ? "" : Character.toUpperCase(pinyin.charAt(0)) + pinyin.substring(1);
    }

    /**
     * Left empty. Results are handled only in the AMap overload.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface OnLocationListener {
        void onLocationSuccess(String city, double longitude, double latitude);

        void onLocationError();
    }
}
