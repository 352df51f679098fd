// Stand-in for AMap's forward-geocode result; the stand-in search makes no forward lookups.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> geocodeAddressList = new ArrayList<>();

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
