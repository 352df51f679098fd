/*
 * Loads pages of recommended merchants for the view through its interactor, with this presenter as
 * listener. Progress is shown only for a refresh, while every callback hides it. Success passes
 * the merchant list bean on. A list error and an init error each end the request; an init error is
 * reported to the view as a network error.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.model.RecommendMerchantInteractor;
import com.jaldato.nihao.model.impl.RecommendMerchantInteractorImpl;
import com.jaldato.nihao.model.listener.OnNewMerchantListener;
import com.jaldato.nihao.presenter.RecommendMerchantPresenter;
import com.jaldato.nihao.view.NewMerchantView;

public class RecommendMerchantPresenterImpl implements OnNewMerchantListener, RecommendMerchantPresenter {

    private NewMerchantView view;
    private RecommendMerchantInteractor interactor;

    public RecommendMerchantPresenterImpl(NewMerchantView view) {
        this.view = view;
        interactor = new RecommendMerchantInteractorImpl();
    }

    @Override
    public void getMerchantList(int page, boolean reflush) {

        // Loading a later page shows no progress; reflush is also forwarded unchanged to the
        // interactor.
        if (reflush)
            view.showProgress();
        interactor.getMerchantList(page, reflush, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetMerchantSuccess(ListingMerchantsBean listingMerchantsBean) {
        view.hideProgress();
        view.onGetMerchantSuccess(listingMerchantsBean);
    }

    @Override
    public void onGetMerchantError() {
        view.hideProgress();
        view.onGetMerchantError();
    }

    @Override
    public void onInitError() {
        view.hideProgress();
        view.onNetworkError();
    }

}
