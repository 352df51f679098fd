/*
 * Declares four void calls, none of which takes a listener.
 */
package com.jaldato.nihao.model;

public interface CityListInteractor {
    void location();
    void requestHotCityListData();
    void requestCityListData(int provinceId);
    void destroy();
}
