/*
 * Fetches province and city lists through an interactor built with this presenter as listener, and
 * forwards each list to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.LocationProvinceBean;
import com.jaldato.nihao.model.LocationInteractor;
import com.jaldato.nihao.model.impl.LocationInteractorImpl;
import com.jaldato.nihao.model.listener.OnLocationInteractor;
import com.jaldato.nihao.presenter.LocationPresenter;
import com.jaldato.nihao.view.LocaitonView;

public class LocationPresenterImpl implements OnLocationInteractor, LocationPresenter {
    LocationInteractor interactor;
    LocaitonView view;

    public LocationPresenterImpl(LocaitonView view) {
        this.view = view;
        interactor = new LocationInteractorImpl(this);
    }

    /**
     * 获取省列表
     */
    @Override
    public void getProvinceList() {
        // Neither request shows progress and no error callback is implemented here, so only
        // successes reach the view.
        interactor.getProvinceList();
    }

    /**
     * 获取市列表
     */
    @Override
    public void getCityList(String province_name) {
        // The city list is requested by province name; its result comes back as onCityList with
        // the same LocationProvinceBean type as the province list.
        interactor.getCityList(province_name);
    }

    /**
     * 获取省成功
     */
    @Override
    public void resultProvinceList(LocationProvinceBean locationProvinceBean) {
        view.resultProvinceList(locationProvinceBean);
    }

    /**
     * 获取市成功
     */
    @Override
    public void onCityList(LocationProvinceBean locationProvinceBean) {
        view.onResuktCity(locationProvinceBean);
    }
}
