// Stand-in for AMap's reverse-geocode answer: the formatted address and the city.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String city;

    RegeocodeAddress(String formatAddress, String city) {
        this.formatAddress = formatAddress;
        this.city = city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    @Override
    public String toString() {
        return formatAddress + " (" + city + ")";
    }
}
