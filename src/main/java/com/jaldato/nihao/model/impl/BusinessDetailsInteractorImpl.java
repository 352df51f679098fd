/*
 * Fetches a merchant's details and its comment list with asynchronous POSTs, and delivers both to
 * the same OnBusinessDetailsFinishListener through separate success and error callbacks. Each
 * callback checks the response code with HttpUtils.isSuccessCode and skips the listener entirely
 * when it is null. destroy cancels pending requests started by this instance, so the listener's
 * owner should call it when it goes away.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.BusinessDetailsInteractor;
import com.jaldato.nihao.model.listener.OnBusinessDetailsFinishListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * 商家详情业务
 */
public class BusinessDetailsInteractorImpl implements BusinessDetailsInteractor {
    @Override
    public void requestDetails(int businessId, final OnBusinessDetailsFinishListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantInfoById.shtml");
        params.putParam("mhi_id", businessId);
        OkHttpClientManager.postParamsAsync(params, this, BusinessDetailsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleDetails((BusinessDetailsBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onDetailsError();
                }
            }

            public void handleDetails(BusinessDetailsBean response) {
                if (listener != null) {
                    // A response that arrives with a non-success code is reported the same way as
                    // a network failure, through onDetailsError.
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        listener.onDetailsSuccess(response);
                    } else {
                        listener.onDetailsError();
                    }
                }
            }
        });
    }

    @Override
    public void getMerchantCommentList(int merchantId, int page, int rows, final OnBusinessDetailsFinishListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("comment/getCustomerCommentList.shtml");
        // The comment query sends the logged-in user's id alongside the merchant id, read at call
        // time. page and rows are passed through unchanged for paging.
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cmi_source_id", merchantId);
        params.putParam("rows", rows);
        params.putParam("cmi_source_type", 5);//评论源类型：商家
        // Source type and recursive type are fixed, so only the user, merchant and paging vary
        // between calls.
        params.putParam("cmi_recursive_type", 1);
        params.putParam("page", page);
        OkHttpClientManager.postParamsAsync(params, this, CommentListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleCommentList((CommentListBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetCommentListError();
                }
            }

            public void handleCommentList(CommentListBean response) {
                if (listener != null) {
                    // Only a success code reaches onGetCommentListSuccess. Any other code, or a
                    // failure, ends in onGetCommentListError.
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        listener.onGetCommentListSuccess(response);
                    } else {
                        listener.onGetCommentListError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Cancels using the same object that each request here passed to postParamsAsync as its
        // second argument.
        OkHttpClientManager.cancelRequest(this);
    }
}
