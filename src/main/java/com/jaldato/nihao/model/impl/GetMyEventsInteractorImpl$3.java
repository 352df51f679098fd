package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnMyEventsListener;

/**
 * Delete callback. The listener is called with no null check, so it must be non-null.
 */
class GetMyEventsInteractorImpl$3 implements OkHttpClientManager.Callback {
    final GetMyEventsInteractorImpl interactor;
    final OnMyEventsListener listener;

    GetMyEventsInteractorImpl$3(GetMyEventsInteractorImpl interactor, OnMyEventsListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleDeleteEvent((BaseBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        this.listener.deleteMyEventFail();
    }

    /**
     * Only the code decides success, and no result data is passed on.
     */
    public void handleDeleteEvent(BaseBean response) {
        if (HttpUtils.isSuccessCode(response.getCode())) {
            this.listener.deleteMyEventSuccess();
        } else {
            this.listener.deleteMyEventFail();
        }
    }
}
