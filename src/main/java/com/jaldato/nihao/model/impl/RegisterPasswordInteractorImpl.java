package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.RegisterPasswordInteractor;
import com.jaldato.nihao.model.listener.OnRegisterPasswordListener;
import com.jaldato.nihao.utils.Utils;

public class RegisterPasswordInteractorImpl implements RegisterPasswordInteractor {
    @Override
    public void register(String phone, String pwd, String repwd, final OnRegisterPasswordListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/userRegister.shtml");
        params.putParam("ci_phone", phone);
        params.putParam("ci_login_password", Utils.md5(pwd));
        params.putParam("re_ci_login_password", Utils.md5(repwd));
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new RegisterPasswordInteractorImpl$1(this, listener));
    }

    @Override
    public void login(String phone, final String pwd, final OnRegisterPasswordListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/userLogin.shtml");
        params.putParam("ci_phone", phone);
        params.putParam("ci_login_password", Utils.md5(pwd));
        OkHttpClientManager.postParamsAsync(params, this, LoginBean.class, new RegisterPasswordInteractorImpl$2(this, listener, pwd));
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
