package com.jaldato.nihao.model;

/**
 * One method searches by address text within a city, the other by latitude then longitude. Neither
 * takes a listener.
 */
public interface MapEditInteractor {
    /**
     * 搜索检索
     * @param address
     * @param city
     */
    void getAddress(String address, String city);

    /**
     * 搜索检索
     * @param mLatitude
     * @param mLongitude
     */
    void getEnglishAddress(double mLatitude, double mLongitude);
}
