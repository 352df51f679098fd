package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnProductInfoListener;

class ProductInfoInteractorImpl$4 implements OkHttpClientManager.Callback {
    final ProductInfoInteractorImpl interactor;
    final OnProductInfoListener listener;

    ProductInfoInteractorImpl$4(ProductInfoInteractorImpl interactor, OnProductInfoListener listener) {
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
        handleCheckOrder((QuickOrderBean)obj);
    }

    public void handleCheckOrder(QuickOrderBean bean) {
        if(listener != null && bean != null)
            listener.checkOrderSuccess(bean);
    }
}
