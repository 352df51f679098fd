package com.jaldato.nihao.model.impl;

import com.easemob.EMCallBack;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.utils.UserPreferences;

class RegisterPasswordInteractorImpl$2$1 implements EMCallBack {
    final RegisterPasswordInteractorImpl$2 parent;
    final LoginBean bean;

    RegisterPasswordInteractorImpl$2$1(RegisterPasswordInteractorImpl$2 parent, LoginBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        final UserPreferences userPreferences = new UserPreferences();
        LoginBean.ResultEntity resultEntity = bean.getResult();
        new UserPreferences().saveLoginInfo(resultEntity);
        userPreferences.setPassword(parent.password);
        parent.listener.onLoginSuccess(bean);
    }

    @Override
    public void onError(int i, String s) {
        parent.listener.onLoginError(Integer.valueOf(i));
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
