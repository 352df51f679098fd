package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;

class RecommendedMerchantInteractorImpl$1 implements OkHttpClientManager.Callback {
    final RecommendedMerchantInteractorImpl interactor;

    RecommendedMerchantInteractorImpl$1(RecommendedMerchantInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onFailure() {
        if(interactor.listener != null)
            interactor.listener.onGetRecommendedMerchantFailed();
    }

    @Override
    public void onResponse(Object obj) {
        handleRecommendedMerchant((MerchantBean)obj);
    }

    public void handleRecommendedMerchant(MerchantBean bean) {
        if(interactor.listener != null) {
            if(HttpUtils.isSuccessCode(bean.getCode()))
                interactor.listener.onGetRecommendedMerchantSuccess(bean);
            else
                interactor.listener.onGetRecommendedMerchantFailed();
        }
    }
}
