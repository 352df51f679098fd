// Stand-in for one AMap forward-geocode hit (city and district).
package com.amap.api.services.geocoder;

public class GeocodeAddress {

    private String city;
    private String district;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
