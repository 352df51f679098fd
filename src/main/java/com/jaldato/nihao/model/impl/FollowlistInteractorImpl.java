/*
 * Loads one page of a user's relation list from the server, choosing between two endpoints by list
 * type, and hands the parsed FollowListBean to OnFollowlistListener through FollowListCallback.
 * The request object is kept in a field, but each call replaces it. destroy passes this
 * interactor, the same object given as each request's second argument, to cancelRequest.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.FollowListInteractor;
import com.jaldato.nihao.model.listener.OnFollowlistListener;
import com.jaldato.nihao.ui.activity.FollowActivity;
import com.jaldato.nihao.utils.UserPreferences;

public class FollowlistInteractorImpl implements FollowListInteractor {
    /**
     * A fresh RequestParams instance is built at the start of each request.
     */
    private RequestParams requestParams = new RequestParams();

    @Override // com.jaldato.nihao.model.FollowListInteractor
    public void getFollowList(int page, int ciId, int type, OnFollowlistListener listener) {
        this.requestParams = new RequestParams();
        // TYPE_FOLLOWING selects the endpoint keyed by cr_relation_ci_id. Any other type value
        // falls to the cr_by_ci_id endpoint, not only the other list constant.
        if (type == FollowActivity.TYPE_FOLLOWING) {
            this.requestParams.setPath("customerRelation/getMeToOtherRelationCustomer.shtml");
            this.requestParams.putParam("cr_relation_ci_id", Integer.valueOf(ciId));
        } else {
            this.requestParams.setPath("customerRelation/getOtherToMeRelationCustomer.shtml");
            this.requestParams.putParam("cr_by_ci_id", Integer.valueOf(ciId));
        }
        // ci_id is always the signed-in user from UserPreferences, whatever ciId's list is being
        // requested.
        this.requestParams.putParam("ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        this.requestParams.putParam("page", Integer.valueOf(page));
        // Page size is fixed at 20 rows; page is passed through unchanged.
        this.requestParams.putParam("rows", (Object) 20);
        OkHttpClientManager.postParamsAsync(this.requestParams, this, FollowListBean.class, new FollowListCallback(this, listener));
    }

    @Override // com.jaldato.nihao.model.FollowListInteractor
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    static class FollowListCallback implements OkHttpClientManager.Callback {
        final FollowlistInteractorImpl interactor;
        final OnFollowlistListener listener;

        FollowListCallback(FollowlistInteractorImpl interactor, OnFollowlistListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleFollowList((FollowListBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            if (this.listener != null) {
                this.listener.onGetFollowListError();
            }
        }

        /**
         * A parsed reply with a non-success code is reported the same way as a transport failure,
         * and a null listener drops both.
         */
        public void handleFollowList(FollowListBean response) {
            if (this.listener != null) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    this.listener.onGetFollowlistSuccess(response);
                } else {
                    this.listener.onGetFollowListError();
                }
            }
        }
    }
}
