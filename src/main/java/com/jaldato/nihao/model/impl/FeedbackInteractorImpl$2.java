package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnFeedbackListener;

/**
 * Send callback. Network failure and a non-success code both end in onSendFeedBackError.
 */
class FeedbackInteractorImpl$2 implements OkHttpClientManager.Callback {
    final FeedbackInteractorImpl interactor;
    final OnFeedbackListener listener;

    FeedbackInteractorImpl$2(FeedbackInteractorImpl interactor, OnFeedbackListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleSendResult((PictureUploadBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        if (this.listener != null) {
            this.listener.onSendFeedBackError();
        }
    }

    /**
     * Success carries no payload, because the bean is only read for its code. A null listener
     * drops the result.
     */
    public void handleSendResult(PictureUploadBean response) {
        if (this.listener != null) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                this.listener.onSendFeedBackSuccess();
            } else {
                this.listener.onSendFeedBackError();
            }
        }
    }
}
