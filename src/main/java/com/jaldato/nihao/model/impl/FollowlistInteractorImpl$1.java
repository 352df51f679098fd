package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnFollowlistListener;

/**
 * Follow list callback. Failure and non-success codes both go to onGetFollowListError.
 */
class FollowlistInteractorImpl$1 implements OkHttpClientManager.Callback {
    final FollowlistInteractorImpl interactor;
    final OnFollowlistListener listener;

    FollowlistInteractorImpl$1(FollowlistInteractorImpl interactor, OnFollowlistListener listener) {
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
     * The whole bean goes to the listener only on a success code. A null listener drops the
     * result.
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
