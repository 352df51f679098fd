/*
 * Fetches the province list and the cities of one province, keyed by a string id.
 */
package com.jaldato.nihao.model;

public interface LocationInteractor {
    void getProvinceList();
    void getCityList(String provinceId);
}
