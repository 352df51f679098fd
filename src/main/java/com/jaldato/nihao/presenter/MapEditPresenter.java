/*
 * Gets an address from a province and city, and an English address from latitude and longitude.
 */
package com.jaldato.nihao.presenter;

public interface MapEditPresenter {

    void getAddress(String province, String city);

    void getEnglishAddress(double latitude, double longitude);
}
