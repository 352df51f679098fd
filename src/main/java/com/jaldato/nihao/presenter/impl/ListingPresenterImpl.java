/*
 * Drives the listing home screen: a location lookup plus several independent requests (category,
 * advert, recommend, home data) issued through one interactor that reports back on this presenter.
 * Success callbacks count arrivals in loadedCount and reveal the content view when the count
 * reaches REQUIRED_LOADS; per-section flags stop requestData from re-requesting sections already
 * loaded. Any failure sets loadState to STATE_SECOND, hides progress and shows a network error.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingAdvertBean;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.bean.gson.ListingHomeDataBean;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.model.ListingInteractor;
import com.jaldato.nihao.model.impl.ListingInteractorImpl;
import com.jaldato.nihao.model.listener.OnListingFinishListener;
import com.jaldato.nihao.presenter.ListingPresenter;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ListingView;

public class ListingPresenterImpl implements OnListingFinishListener, ListingPresenter {
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    /**
     * loadState stays -1 until some request fails and is then STATE_SECOND; nothing here sets it
     * back or to STATE_FIRST.
     */
    private int loadState = -1;


    /**
     * The content view is shown when exactly the second success arrives, counting successes of any
     * section; later successes do not call showContentView again, because the check is for
     * equality.
     */
    private static final int REQUIRED_LOADS = 2;
    private int loadedCount = 0;
    private boolean categoryLoaded = false;
    private boolean advertLoaded = false;
    private boolean newAddLoaded = false;
    private boolean recommendLoaded = false;
    private boolean homeDataLoaded = false;


    private ListingView view;
    private ListingInteractor interactor;

    public ListingPresenterImpl(ListingView listingView) {
        this.view = listingView;
        interactor = new ListingInteractorImpl(this);
    }

    @Override
    public void location() {
        view.showProgress();
        interactor.location();
    }

    @Override
    public void requestData() {
        view.showProgress();
        if (!categoryLoaded) {
            interactor.requestCategoryListData();
        }
        if (!advertLoaded) {
            interactor.requestAdvertListData();
        }

        // Recommend is requested only while neither the new-add nor the recommend section has
        // loaded; nothing here requests the new-add section directly.
        if (!newAddLoaded && !recommendLoaded) {
            interactor.requestRecommendListData();
        }


        if (!homeDataLoaded) {
            interactor.requestListingHomeData();
        }
    }

    @Override
    public void onDestroy() {
        interactor.destroy();
    }

    @Override
    public void onLocationError() {
        // A location failure is not shown as an error; the view gets the default city string from
        // resources as if located.
        view.locationSuccess(Utils.getString(R.string.default_location_city_en));
    }

    @Override
    public void onLocationSuccess(String cityName) {
        view.locationSuccess(cityName);
    }

    @Override
    public void onRequestListingHomeDataSuccess(ListingHomeDataBean listingHomeDataBean) {
        loadedCount++;
        // For example, category then home data succeed: loadedCount goes 1, 2 and the content view
        // is shown during the home data call, before that data reaches the view.
        if (loadedCount == REQUIRED_LOADS) {
            view.showContentView();
        }
        view.onRequestListingHomeDataSuccess(listingHomeDataBean);
        homeDataLoaded = true;
    }

    @Override
    public void onRequestListingHomeDataError() {
        loadState = STATE_SECOND;
        view.hideProgress();
        view.networkError();
    }

    @Override
    public void onRequestCategoryListSuccess(ListingCategoryListBean listingCategoryListBean) {
        loadedCount++;
        if (loadedCount == REQUIRED_LOADS) {
            view.showContentView();
        }
        view.requestCategoryListSuccess(listingCategoryListBean);
        categoryLoaded = true;
    }

    @Override
    public void onRequestCategoryListError() {
        loadState = STATE_SECOND;
        view.hideProgress();
        view.networkError();
    }

    @Override
    public void onRequestAdvertListSuccess(ListingAdvertBean listingAdvertBean) {
        loadedCount++;
        if (loadedCount == REQUIRED_LOADS) {
            view.showContentView();
        }
        view.requestAdvertListSuccess(listingAdvertBean);
        advertLoaded = true;
    }

    @Override
    public void onRequestAdvertListError() {
        loadState = STATE_SECOND;
        view.hideProgress();
        view.networkError();
    }

    @Override
    public void onRequestNewAddSuccess(ListingMerchantsBean listingMerchantsBean) {
        loadedCount++;
        if (loadedCount == REQUIRED_LOADS) {
            view.showContentView();
        }
        view.requestNewAddSuccess(listingMerchantsBean);
        newAddLoaded = true;

    }

    @Override
    public void onRequestNewAddError() {
        loadState = STATE_SECOND;
        view.hideProgress();
        view.networkError();
    }

    @Override
    public void onRequestRecommendSuccess(ListingMerchantsBean listingMerchantsBean) {
        loadedCount++;
        if (loadedCount == REQUIRED_LOADS) {
            view.showContentView();
        }
        view.onRequestRecommendSuccess(listingMerchantsBean);
        recommendLoaded = true;
    }

    @Override
    public void onRequestRecommendError() {
        loadState = STATE_SECOND;
        view.hideProgress();
        view.networkError();
    }

    @Override
    public int getLoadState() {
        return loadState;
    }

    @Override
    public void resetRequest() {
        // loadedCount restarts at 1 and categoryLoaded is kept, so the category section counts as
        // already arrived and the next single success, such as advert, makes 2 and shows the
        // content view; loadState is left unchanged.
        loadedCount = 1;
        advertLoaded=false;
        newAddLoaded=false;
        recommendLoaded=false;
        homeDataLoaded=false;
    }


}
