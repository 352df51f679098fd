/*
 * Requests pages of merchant listings through an interactor and reports them to the view. The
 * progress indicator is shown only when fabIntent is true, but every outcome (success, error or
 * init error) hides it. Init errors are shown to the view as a network error rather than a list
 * error.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.model.NewMerchantInteractor;
import com.jaldato.nihao.model.impl.NewMerchantInteractorImpl;
import com.jaldato.nihao.model.listener.OnNewMerchantListener;
import com.jaldato.nihao.presenter.NewMerchantPresenter;
import com.jaldato.nihao.view.NewMerchantView;

/**
 * NewMerchantPresenterImpl
 */
public class NewMerchantPresenterImpl implements OnNewMerchantListener, NewMerchantPresenter {

    private NewMerchantView view;
    private NewMerchantInteractor interactor;

    public NewMerchantPresenterImpl(NewMerchantView view) {
        this.view = view;
        interactor = new NewMerchantInteractorImpl();
    }

    @Override
    public void getMerchantList(int pageNo, boolean fabIntent) {
        if(fabIntent){
            view.showProgress();
        }
        // fabIntent is also passed on to the interactor along with the page number.
        interactor.getMerchantList(pageNo, fabIntent, this);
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
