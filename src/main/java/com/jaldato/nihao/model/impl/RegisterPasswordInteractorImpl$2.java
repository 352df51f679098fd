package com.jaldato.nihao.model.impl;

import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnRegisterPasswordListener;

class RegisterPasswordInteractorImpl$2 implements OkHttpClientManager.Callback {
	final RegisterPasswordInteractorImpl interactor;
	final String password;
	final OnRegisterPasswordListener listener;

	RegisterPasswordInteractorImpl$2(RegisterPasswordInteractorImpl interactor, OnRegisterPasswordListener listener, String password) {
		this.interactor = interactor;
		this.listener = listener;
		this.password = password;
	}

	@Override
	public void onFailure() {
		listener.onLoginError(0);
	}

	@Override
	public void onResponse(Object obj) {
		handleLogin((LoginBean)obj);
	}

	public void handleLogin(final LoginBean bean) {
		if(HttpUtils.isSuccessCode(bean.getCode())) {
			final String username = bean.getResult().getCi_username();
			// The chat account uses the user name as its password
			EMChatManager.getInstance().login(username, username, new RegisterPasswordInteractorImpl$2$1(this, bean));
		} else {
			listener.onLoginError(Integer.valueOf(bean.getCode()));
		}
	}
}
