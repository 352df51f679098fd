package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.FriendsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnFriendsFinishListener;
import com.jaldato.nihao.utils.MyLog;

import java.util.List;

/**
 * Writes the fetched user info into the local cache and then tells the listener.
 */
class FriendsInteractorImpl$1 implements OkHttpClientManager.Callback {
    final FriendsInteractorImpl interactor;
    final OnFriendsFinishListener listener;
    final String userName;

    FriendsInteractorImpl$1(FriendsInteractorImpl interactor, OnFriendsFinishListener listener, String userName) {
        this.interactor = interactor;
        this.listener = listener;
        this.userName = userName;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleUserInfo((FriendsBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        if (this.listener != null) {
            this.listener.onGetUserInfoError();
        }
    }

    /**
     * The cache is written on success even when the listener is null. Only the notification
     * depends on it.
     */
    public void handleUserInfo(FriendsBean response) {
        if (HttpUtils.isSuccessCode(response.getCode())) {
            List<MessageUserInfo> items = response.getResult().getItems();
            MyLog.e("ZJL--->", "onResponse");
            for (MessageUserInfo item : items) {
                // updateAll returns the number of rows changed for the requested user name. 0
                // means no cached row exists, so save() inserts one.
                if (item.updateAll("ci_username = ?", this.userName) <= 0) {
                    item.save();
                }
            }
            if (this.listener != null) {
                this.listener.onGetUserInfoSuccess();
                return;
            }
            return;
        }
        // A non-success code writes nothing to the cache.
        if (this.listener != null) {
            this.listener.onGetUserInfoError();
        }
    }
}
