package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.MyEventsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnMyEventsListener;

/**
 * Hosting-events callback. The listener is called with no null check, so it must be non-null.
 */
class GetMyEventsInteractorImpl$1 implements OkHttpClientManager.Callback {
    final GetMyEventsInteractorImpl interactor;
    final OnMyEventsListener listener;

    GetMyEventsInteractorImpl$1(GetMyEventsInteractorImpl interactor, OnMyEventsListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleHostingEvents((MyEventsBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        this.listener.getMyHostingEventsError();
    }

    /**
     * A non-success code is reported the same way as a network failure.
     */
    public void handleHostingEvents(MyEventsBean response) {
        if (HttpUtils.isSuccessCode(response.getCode())) {
            this.listener.getMyHostingEventsSuccess(response);
        } else {
            this.listener.getMyHostingEventsError();
        }
    }
}
