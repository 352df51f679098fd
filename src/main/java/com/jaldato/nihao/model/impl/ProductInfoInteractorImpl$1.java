package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnProductInfoListener;

class ProductInfoInteractorImpl$1 implements OkHttpClientManager.Callback {
	final ProductInfoInteractorImpl interactor;
	final OnProductInfoListener listener;
	
	ProductInfoInteractorImpl$1(ProductInfoInteractorImpl interactor, OnProductInfoListener listener) {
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
		handleProductInfo((ProductInfoBean)obj);
	}
	
	public void handleProductInfo(ProductInfoBean bean) {
		if(listener != null) {
			if(HttpUtils.isSuccessCode(bean.getCode()))
				listener.getProductSuccess(bean);
			else
				listener.getProductError();
		}
	}
}
