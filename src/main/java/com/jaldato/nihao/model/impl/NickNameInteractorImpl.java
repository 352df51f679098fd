/*
 * Posts the nickname and the current user id as a form, tagged with this interactor. The reply is
 * mapped to one of three listener calls. A success code means the name is free, any other code
 * means it is taken (the listener gets the reply bean), and a network or parse failure means an
 * error. destroy cancels by the same tag, after which no listener call arrives for that request.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NickNameInteractor;
import com.jaldato.nihao.model.listener.OnNickNameListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Asks the server whether a nickname is still free for the current user.
 */
public class NickNameInteractorImpl implements NickNameInteractor {

    @Override
    public void checkNickNameUnique(String loginUserName, final OnNickNameListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.IS_UNIQUE_NICKNAME_URL);
        // A null nickname is dropped by putParam, so the key is simply not sent.
        params.putParam("ci_nikename", loginUserName);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        // Using this instance as the tag is what lets destroy cancel the request.
        OkHttpClientManager.postParamsAsync(params, this, LoginBean.class, new OkHttpClientManager.Callback<LoginBean>() {
            @Override
            public void onResponse(LoginBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onCheckNickNameUniqueError();
                }
            }

            public void handleResult(LoginBean bean) {
                if (listener != null) {
                    // Every non-success code is treated as "taken", and the whole bean is passed
                    // on so the listener can read the details.
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onCheckNickNameUniqueSuccess();
                    } else {
                        listener.onCheckNickNameNotUnique(bean);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
