package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnNewMerchantListener;

class RecommendMerchantInteractorImpl$1 implements OkHttpClientManager.Callback {
    final RecommendMerchantInteractorImpl interactor;
    final boolean isInit;
    final OnNewMerchantListener listener;

    RecommendMerchantInteractorImpl$1(RecommendMerchantInteractorImpl interactor, OnNewMerchantListener listener, boolean isInit) {
        this.interactor = interactor;
        this.listener = listener;
        this.isInit = isInit;
    }

    @Override
    public void onFailure() {
        if(listener != null) {
            if(isInit)
                listener.onInitError();
            else
                listener.onGetMerchantError();
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleMerchantList((ListingMerchantsBean)obj);
    }

    public void handleMerchantList(ListingMerchantsBean bean) {
        if(listener != null) {
            if(HttpUtils.isSuccessCode(bean.getCode()))
                listener.onGetMerchantSuccess(bean);
            else if(isInit)
                listener.onInitError();
            else
                listener.onGetMerchantError();
        }
    }
}
