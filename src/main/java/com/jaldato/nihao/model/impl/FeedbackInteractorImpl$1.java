package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnFeedbackListener;

/**
 * Upload callback. Network failure and a non-success code both end in onUploadError, so the
 * listener cannot tell them apart.
 */
class FeedbackInteractorImpl$1 implements OkHttpClientManager.Callback {
    final FeedbackInteractorImpl interactor;
    final OnFeedbackListener listener;

    FeedbackInteractorImpl$1(FeedbackInteractorImpl interactor, OnFeedbackListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleUploadResult((PictureUploadBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        if (this.listener != null) {
            this.listener.onUploadError();
        }
    }

    /**
     * Only a success code passes the bean on. With a null listener, the result is dropped without
     * any callback.
     */
    public void handleUploadResult(PictureUploadBean response) {
        if (this.listener != null) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                this.listener.onUploadSuccess(response);
            } else {
                this.listener.onUploadError();
            }
        }
    }
}
