// Stand-in for AMap's reverse-geocode query: a point, a search radius in metres and a coordinate type.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    @Override
    public String toString() {
        return "RegeocodeQuery{" + point + ", " + radius + "m, " + latLonType + "}";
    }
}
