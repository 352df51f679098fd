/*
 * Sends an SMS check code to a phone number and later verifies the code the user entered, each
 * through an asynchronous POST that reports to OnCheckCodeListener. Send results split three ways:
 * success, the code "106" routed to numberAlreadyRegistered, and everything else as an error.
 * These callbacks call the listener without a null check, so a listener must always be supplied.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.CheckCodeInteractor;
import com.jaldato.nihao.model.listener.OnCheckCodeListener;

/**
 * 发送验证码业务
 */
public class CheckCodeInteractorImpl implements CheckCodeInteractor {
    @Override
    public void sendCheckCode(String phone, int type, final OnCheckCodeListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("validateMessage/validateMessageBySMS.shtml");
        params.putParam("chc_phone", (Object) phone);
        // type is passed through unchanged as chc_type, and this class puts no restriction on its
        // value.
        params.putParam("chc_type",type);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object response) {
                handleSendCheckCode((BaseBean) response);
            }

            @Override
            public void onFailure() {
                listener.onSendCheckCodeError();
            }

            public void handleSendCheckCode(BaseBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onSendCheckCodeSuccess(response);
                } else if ("106".equals(response.getCode())) {
                    listener.numberAlreadyRegistered();
                } else {
                    listener.onSendCheckCodeError();
                }
            }
        });
    }

    /**
     * Only phone and code are sent, and the response code alone decides the outcome. Any
     * non-success code or network failure lands on onVerifyCodeError, with no distinction between
     * the two.
     */
    @Override
    public void verifyCode(String phone, String code, final OnCheckCodeListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("validateMessage/verifyCodeTimeOutBySMS.shtml");
        params.putParam("chc_phone", (Object) phone);
        params.putParam("chc_code", (Object) code);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object response) {
                handleVerifyCode((BaseBean) response);
            }

            @Override
            public void onFailure() {
                listener.onVerifyCodeError();
            }

            public void handleVerifyCode( BaseBean response) {

                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onVerifyCodeSuccess();
                } else {
                    listener.onVerifyCodeError();
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
