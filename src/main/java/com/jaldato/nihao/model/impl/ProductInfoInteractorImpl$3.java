package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnProductInfoListener;

class ProductInfoInteractorImpl$3 implements OkHttpClientManager.Callback {
    final ProductInfoInteractorImpl interactor;
    final OnProductInfoListener listener;

    ProductInfoInteractorImpl$3(ProductInfoInteractorImpl interactor, OnProductInfoListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        if(listener != null)
            listener.networkError();
    }

    @Override
    public void onResponse(Object obj) {
        handleCheckRecharge((CheckRechargeBean)obj);
    }

    public void handleCheckRecharge(CheckRechargeBean bean) {
        if(listener != null && bean != null)
            listener.checkPhoneSuccess(bean);
    }
}
