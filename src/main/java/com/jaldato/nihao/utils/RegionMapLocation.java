/*
 * Gets one location fix from the AMap location SDK, reverse-geocodes its coordinates with a Google
 * geocoding JSON request, and reports a name plus longitude and latitude to the
 * OnLocationListener. startLocation must run first, because it stores the listener that every
 * result and error path calls. AMap then calls onLocationChanged(AMapLocation), which either
 * starts reverseGeocode or reports an error. The asynchronous HTTP callback parses the reply and
 * calls the listener again. notifyLocation and toPinyin build a pinyin "country province city"
 * string straight from the AMap fields.
 */
package com.jaldato.nihao.utils;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.gson.GoogleCodeBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.List;

public class RegionMapLocation implements AMapLocationListener{
    private LocationManagerProxy locationManager;
    /**
     * This stays null until startLocation runs, and both the AMap callback and the HTTP callback
     * dereference it.
     */
    OnLocationListener listener;
    private RequestParams requestParams;

    public RegionMapLocation() {
        locationManager = LocationManagerProxy.getInstance(NiHaoApplication.getInstance());
    }

    public void startLocation(OnLocationListener listener) {
        this.listener = listener;
        // Registers this object with the proxy so that fixes arrive in
        // onLocationChanged(AMapLocation).
        locationManager.requestLocationData("lbs", -1, 15, this);
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.destroy();
        }
    }

    private void notifyLocation(AMapLocation aMapLocation) {
        String countryName;
        String cityName = aMapLocation.getCity();
        String currentCountryName = aMapLocation.getCountry();
        String currentProvinceName = aMapLocation.getProvince();
        // The trailing suffix text comes from a string resource. substring cuts exactly one
        // character, so a match removes only the last character of the name. Despite its name,
        // countryName holds the trimmed city here.
        if (cityName.endsWith(Utils.getStringById(R.string.city_del_text))) {
            countryName = cityName.substring(0, cityName.length() - 1);
        } else {
            countryName = cityName;
        }
        if (currentProvinceName.endsWith(Utils.getStringById(R.string.province_del_text))) {
            currentProvinceName = currentProvinceName.substring(0, currentProvinceName.length() - 1);
        }
        // Joins country, trimmed province and trimmed city in that order, each converted to pinyin
        // and separated by single spaces.
        String locationName = toPinyin(currentCountryName) + " " + toPinyin(currentProvinceName) +" "+ toPinyin(countryName);
        Log.e("location-->",locationName);
        listener.onLocationSuccess(locationName, aMapLocation.getLongitude(), aMapLocation.getLatitude());
    }

    /**
     * Converts each character to its first listed Hanyu Pinyin reading, in lowercase without tone
     * marks, then capitalises that syllable and joins the syllables with no separator. For
     * example, a two-character name read "bei" and "jing" becomes "BeiJing". When a character has
     * several readings, only index 0 is used.
     */
    private String toPinyin(String country) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String pinyinString = "";
        for (int i = 0; i < country.length(); i++) {
            char ch = country.charAt(i);

            try {
                String[] strings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                pinyinString += (strings[0].toUpperCase().charAt(0) + strings[0].substring(1));
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
        }

        return pinyinString;
    }

    /**
     * One RequestParams object is created on the first call, and its URL is set only then. Later
     * calls overwrite latlng, sensor and language on the same object. latlng is latitude first,
     * for example "39.9,116.4".
     */
    private void reverseGeocode(final AMapLocation location) {

        if (requestParams == null) {
            requestParams = new RequestParams();
            requestParams.setPathAndType("http://maps.google.cn/maps/api/geocode/json", 0);
        }
        requestParams.putParam("latlng", location.getLatitude() + "," + location.getLongitude());
        requestParams.putParam("sensor", "true");
        requestParams.putParam("language", "en-US");

        OkHttpClientManager.postParamsAsync(requestParams, this, GoogleCodeBean.class, new OkHttpClientManager.Callback<GoogleCodeBean>() {
            @Override
            public void onResponse(GoogleCodeBean googleCodeBean) {
                parseGeocodeResult(googleCodeBean);
            }

            @Override
            public void onFailure() {
                listener.onLocationError();
            }

            // Reads only the first result's address components and classifies each one by its
            // first type entry. If several components share a type, the last one wins.
            public void parseGeocodeResult(GoogleCodeBean googleCodeBean) {
                String cityName = "";
                String provinceName = "";
                if (googleCodeBean.getStatus().equals("OK")) {
                    List<GoogleCodeBean.ResultsEntity.Address_componentsEntity> components = googleCodeBean.getResults().get(0).getAddress_components();
                    for (GoogleCodeBean.ResultsEntity.Address_componentsEntity component : components) {
                        if ("country".equals(component.getTypes().get(0))) {
                            // The country name is not used.
                            component.getLong_name();
                        } else if ("administrative_area_level_1".equals(component.getTypes().get(0))) {
                            provinceName = component.getLong_name();
                        } else if ("locality".equals(component.getTypes().get(0))) {
                            cityName = component.getLong_name();
                        }
                    }

                    // Keeps only the text before the first space, so "New York" becomes "New". The
                    // test is > 0 rather than >= 0, so a name that starts with a space is left
                    // whole.
                    if (provinceName.indexOf(" ") > 0) {
                        provinceName = provinceName.substring(0, provinceName.indexOf(" "));
                    }
                    if (cityName.indexOf(" ") > 0) {
                        cityName = cityName.substring(0, cityName.indexOf(" "));
                    }

                    // The listener gets the trimmed city name with the original fix's coordinates,
                    // not the pinyin string that notifyLocation builds.
                    listener.onLocationSuccess(cityName, location.getLongitude(), location.getLatitude());
                } else {
                    listener.onLocationError();
                }
            }
        });

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null fix or a non-zero AMap error code goes straight to onLocationError, and no
        // geocoding request is made.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            reverseGeocode(aMapLocation);
        } else {
            listener.onLocationError();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Receives exactly one of the two calls for each fix that AMap delivers, and the network reply
     * may make it arrive later on the HTTP callback.
     */
    public interface OnLocationListener {
        void onLocationSuccess(String locationName, double longitude, double latitude);

        void onLocationError();
    }
}
