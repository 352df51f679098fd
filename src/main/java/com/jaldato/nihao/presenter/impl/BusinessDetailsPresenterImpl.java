/*
 * Drives a merchant details screen. requestDetails shows progress and asks the interactor for the
 * details of one restaurant id. getMerchantCommentList fetches one page of comments without
 * touching progress. The interactor reports back through the listener callbacks on this object,
 * which forward to the view. A failed details request is shown as a network error, and onDestroy
 * releases the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.model.BusinessDetailsInteractor;
import com.jaldato.nihao.model.impl.BusinessDetailsInteractorImpl;
import com.jaldato.nihao.model.listener.OnBusinessDetailsFinishListener;
import com.jaldato.nihao.presenter.BusinessDetailsPresenter;
import com.jaldato.nihao.view.BusinessDetailsView;

public class BusinessDetailsPresenterImpl implements OnBusinessDetailsFinishListener, BusinessDetailsPresenter {

    private BusinessDetailsView businessDetailsView;
    private BusinessDetailsInteractor businessDetailsInteractor;

    public BusinessDetailsPresenterImpl(BusinessDetailsView businessDetailsView) {
        this.businessDetailsView = businessDetailsView;
        businessDetailsInteractor = new BusinessDetailsInteractorImpl();
    }

    @Override
    public void requestDetails(int restId) {
        businessDetailsView.showProgress();
        businessDetailsInteractor.requestDetails(restId, this);
    }

    @Override
    public void getMerchantCommentList (int userId, int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged. This class keeps no paging state, so
        // the caller tracks which page comes next.
        businessDetailsInteractor.getMerchantCommentList(userId, pageNum, pageSize, this);
    }

    @Override
    public void onDestroy() {
        businessDetailsInteractor.destroy();
    }

    @Override
    public void onDetailsSuccess(BusinessDetailsBean businessDetailsBean) {
        businessDetailsView.hideProgress();
        businessDetailsView.requestDetailsSuccess(businessDetailsBean);
    }

    @Override
    public void onDetailsError() {
        // Progress is hidden first, so the indicator shown by requestDetails does not stay up
        // behind the error.
        businessDetailsView.hideProgress();
        businessDetailsView.networkError();
    }

    @Override
    public void onGetCommentListSuccess(CommentListBean commentListBean) {
        // Comment results never touch progress, matching getMerchantCommentList, which does not
        // show it.
        businessDetailsView.onGetCommentListSuccess(commentListBean);
    }

    @Override
    public void onGetCommentListError() {
        businessDetailsView.onGetCommentListError();
    }
}
