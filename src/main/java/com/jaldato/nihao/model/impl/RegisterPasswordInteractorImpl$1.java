package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnRegisterPasswordListener;

class RegisterPasswordInteractorImpl$1 implements OkHttpClientManager.Callback {
	final RegisterPasswordInteractorImpl interactor;
	final OnRegisterPasswordListener listener;

	RegisterPasswordInteractorImpl$1(RegisterPasswordInteractorImpl interactor, OnRegisterPasswordListener listener) {
		this.interactor = interactor;
		this.listener = listener;
	}

	@Override
	public void onFailure() {
		listener.onRegisterError(0);
	}

	@Override
	public void onResponse(Object obj) {
		handleRegister((BaseBean)obj);
	}

	public void handleRegister(BaseBean bean) {
		if(HttpUtils.isSuccessCode(bean.getCode()))
			listener.onRegisterSuccess();
		else
			listener.onRegisterError(Integer.valueOf(bean.getCode()));
	}
}
