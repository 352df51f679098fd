/*
 * Loads the province list, and the city list for a given state.
 */
package com.jaldato.nihao.presenter;

public interface LocationPresenter {

    void getProvinceList();

    void getCityList(String state);
}
