// Stand-in for AMap's location fix: a platform Location that also carries place names and an error holder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String country;
    private final String province;
    private final String city;
    /**
     * Fixed at code 0, so every fix reads as usable; AMap's own fixes carry failure codes.
     */
    private final AMapLocException aMapException = new AMapLocException(0);

    public AMapLocation(String provider, double latitude, double longitude,
                        String country, String province, String city) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public AMapLocException getAMapException() {
        return aMapException;
    }
}
