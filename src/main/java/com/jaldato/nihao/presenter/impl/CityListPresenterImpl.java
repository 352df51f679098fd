/*
 * Coordinates a city picker that waits for three things: the full city list, the hot city list and
 * the device location. Each finishing callback records its own flag and calls showContent only
 * when the other two are already done, so whichever finishes last reveals the content. The
 * interactor is built with this object as its listener and reports every result through it. The
 * getters at the end expose the three states to the caller.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.model.CityListInteractor;
import com.jaldato.nihao.model.impl.CityListInteractorImpl;
import com.jaldato.nihao.model.listener.OnCityListFinishListener;
import com.jaldato.nihao.presenter.CityListPresenter;
import com.jaldato.nihao.view.CityListView;

public class CityListPresenterImpl implements OnCityListFinishListener,CityListPresenter{

    private CityListView cityListView;
    private CityListInteractor cityListInteractor;

    private boolean cityListLoaded = false;
    private boolean hotCityListLoaded = false;
    /**状态-1未定位完成，1定位失败，0定位成功**/
    private int locationState = -1;

    public CityListPresenterImpl(int type, CityListView cityListView) {
        this.cityListView = cityListView;
        // The interactor receives the type and this listener at construction, so requests need no
        // listener argument.
        this.cityListInteractor = new CityListInteractorImpl(type, this);
    }

    @Override
    public void requestHotCityList() {
        cityListInteractor.requestHotCityListData();
    }

    @Override
    public void requestCityList(int type) {
        cityListView.showProgress();
        cityListInteractor.requestCityListData(type);
    }

    @Override
    public void location() {
        cityListView.showProgress();
        cityListInteractor.location();
        // Setting -1 marks the location as pending. The list callbacks then wait for
        // onLocationSuccess or onLocationError before showing content.
        locationState = -1;
    }

    @Override
    public void onRequestCityListSuccess(AllCityBean allCityBean) {
        cityListLoaded = true;
        // Example: if the hot list is done and location has failed (state 1), the city list
        // arriving last shows the content.
        if(locationState != -1 && hotCityListLoaded) {
            cityListView.showContent();
        }
        cityListView.requestCityListSuccess(allCityBean);
    }

    @Override
    public void onRequestCityListError() {
        cityListView.hideProgress();
        cityListView.networkError();
    }

    @Override
    public void onRequestHotCityListSuccess(AllCityBean hotCityBean) {
        hotCityListLoaded = true;
        if(locationState != -1 && cityListLoaded) {
            cityListView.showContent();
        }
        cityListView.requestHotCityListSuccess(hotCityBean);
    }

    @Override
    public void onRequestHotCityListError() {
        // A hot list failure counts as finished, like a failed location, so the content is still
        // revealed. No error is shown.
        hotCityListLoaded = true;
        if(locationState != -1 && cityListLoaded) {
            cityListView.showContent();
        }
        cityListView.hideProgress();
    }

    @Override
    public void onLocationError() {
        // A location result ends that wait either way, so a failure still counts toward showing
        // content.
        if(cityListLoaded && hotCityListLoaded) {
            cityListView.showContent();
        }
        locationState = 1;
        cityListView.locationError();
    }

    @Override
    public void onLocationSuccess(String selectedCity) {
        locationState = 0;
        if(cityListLoaded && hotCityListLoaded) {
            cityListView.showContent();
        }
        cityListView.locationSuccess(selectedCity);
    }

    @Override
    public void onDestroy() {
        cityListInteractor.destroy();
    }

    /**
     * The hot city flag also reads true after a hot list failure, because the error callback sets
     * it.
     */
    @Override
    public boolean isRequestCitySuccess() {
        return cityListLoaded;
    }

    @Override
    public boolean isRequestHotCitySuccess() {
        return hotCityListLoaded;
    }

    @Override
    public int getLocationState() {
        return locationState;
    }
}
