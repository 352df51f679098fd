/*
 * Fetches listing details, a paged gather list and a cancel action through one interactor, each
 * call passing this presenter as listener. Each success goes to its own view method, while
 * onNetworkError is the only error callback implemented, so the view gets the same networkError
 * whichever request failed.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.ListingDetailsBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;
import com.jaldato.nihao.model.ListingDetailsInteractor;
import com.jaldato.nihao.model.impl.ListingDetailsInteractorImpl;
import com.jaldato.nihao.model.listener.OnListingDeatilsListener;
import com.jaldato.nihao.presenter.ListingDetailsPresenter;
import com.jaldato.nihao.view.ListingDetailsView;

public class ListingDeatilsPresenterImpl implements OnListingDeatilsListener, ListingDetailsPresenter {
    private ListingDetailsView view;
    private ListingDetailsInteractor interactor;


    public ListingDeatilsPresenterImpl(ListingDetailsView listingDetailsView) {
        this.view = listingDetailsView;
        interactor = new ListingDetailsInteractorImpl();
    }

    /**
     * 从接口获取详情
     */
    @Override
    public void getDetailsMessage(int ci_id, int mb_id) {
        interactor.getDetailsMessage(ci_id, mb_id, ListingDeatilsPresenterImpl.this);
    }

    @Override
    public void getGather(int page, int ci_id) {
        // page and ci_id are passed as given; no progress is shown for any of these requests.
        interactor.getGather(page, ci_id, ListingDeatilsPresenterImpl.this);
    }

    @Override
    public void quxiaoDeatails(int mb_id, int ma_id) {
        // quxiaoDeatails on the presenter maps to quxiaoDetails on the interactor; its success
        // arrives as onCancle.
        interactor.quxiaoDetails(mb_id, ma_id, ListingDeatilsPresenterImpl.this);
    }

    /**
     * 获取成功
     */
    @Override
    public void onGetMessage(ListingDetailsBean listingDetailsBean) {
        view.getMessage(listingDetailsBean);
    }

    @Override
    public void onGetGather(ListingEnventDetailsBean listingEnventDetailsBean) {
        view.getGather(listingEnventDetailsBean);
    }

    @Override
    public void onCancle() {
        view.cancle();
    }

    @Override
    public void onNetworkError() {
        view.networkError();
    }


}
