/*
 * Presenter for a paged list of recommended merchants. getRecommendedMerchantList passes the
 * coordinates, merchant id and page straight to an interactor that reports back to this presenter,
 * which forwards success or failure to the list view. No progress indicator is driven here.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.model.RecommendedMerchantInteractor;
import com.jaldato.nihao.model.impl.RecommendedMerchantInteractorImpl;
import com.jaldato.nihao.model.listener.OnRecommendedMerchantListener;
import com.jaldato.nihao.presenter.RecommendedMerchantPresenter;
import com.jaldato.nihao.view.ListingMerchantListView;

public class RecommendedMerchantPresenterImpl implements OnRecommendedMerchantListener, RecommendedMerchantPresenter {
    private ListingMerchantListView view;
    private RecommendedMerchantInteractor interactor;

    public RecommendedMerchantPresenterImpl(ListingMerchantListView view) {
        this.view = view;
        interactor = new RecommendedMerchantInteractorImpl(this);
    }

    @Override
    public void getRecommendedMerchantList(String lng, String lat, String merchantId, int currentPagerNumber) {
        // Coordinates go as strings in lng, lat order, unchanged, together with the page number
        // the caller tracks.
        interactor.getRecommendMerchantList(lng, lat, merchantId, currentPagerNumber);
    }

    @Override
    public void onGetRecommendedMerchantSuccess(MerchantBean merchantBean) {
        // With a null view the result is dropped instead of throwing; the failure path below has
        // the same guard.
        if(view!=null){
            view.onGetRecommendedMerchantSuccess(merchantBean);
        }
    }

    @Override
    public void onGetRecommendedMerchantFailed() {
        if(view!=null){
            view.onGetRecommendedMerchantFailed();
        }
    }
}
