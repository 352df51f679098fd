/*
 * Loads a province's cities and the hot cities, runs location, and exposes the location state and
 * whether each city request succeeded.
 */
package com.jaldato.nihao.presenter;

public interface CityListPresenter {

    void requestCityList(int provinceId);

    void requestHotCityList();

    void location();

    int getLocationState();

    boolean isRequestCitySuccess();

    boolean isRequestHotCitySuccess();

    void onDestroy();
}
