/*
 * Handles e-mail verification for a user: asking the server to mail a code, checking a code
 * against an address, and saving an address on the customer record. Each method posts
 * asynchronously with this interactor as owner and reports to the listener given at construction,
 * which is called without a null check. The methods share no state besides the listener, so their
 * order is left to the caller.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.EmailBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.EmailInteractor;
import com.jaldato.nihao.model.listener.OnEmailListener;

/**
 * 获取邮箱验证码的接口实现
 */
public class EmailInteractorImpl implements EmailInteractor {

    OnEmailListener listener;

    public EmailInteractorImpl(OnEmailListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the address as chc_email. The reply goes to onEmailCode whatever its code, so the
     * listener must inspect the bean itself; only a network failure calls getCodeFail.
     */
    @Override
    public void Email_code(String email) {

        RequestParams params = new RequestParams();

        params.setPath("validateMessage/validateMessageByMail.shtml");
        params.putParam("chc_email", email);


        OkHttpClientManager.postParamsAsync(params, EmailInteractorImpl.this, EmailBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                EmailBean bean = (EmailBean) object;
                handleResult(bean);
            }

            @Override
            public void onFailure() {
                listener.getCodeFail();
            }

            public void handleResult(EmailBean bean) {
                listener.onEmailCode(bean);
            }
        });
    }

    /**
     * Writes the address into the customer record for ci_id; a rejected code and a network failure
     * both give completeUserEmailFail.
     */
    @Override
    public void completeUserEmail(String email, int ci_id) {
        RequestParams params = new RequestParams();
        params.setPath("customer/completeCustomerInfo.shtml");
        params.putParam("ci_id", ci_id);
        params.putParam("ci_email", email);
        OkHttpClientManager.postParamsAsync(params, EmailInteractorImpl.this, BaseBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                BaseBean bean = (BaseBean) object;
                handleResult(bean);
            }

            @Override
            public void onFailure() {
                listener.completeUserEmailFail();
            }

            public void handleResult(BaseBean result) {
                if (HttpUtils.isSuccessCode(result.getCode())) {
                    listener.completeUserEmailSuccess();
                } else {
                    listener.completeUserEmailFail();
                }
            }
        });
    }

    /**
     * Sends both the code and the address; email is final so the callback can pass the verified
     * address on to checkEmailCodeSuccess.
     */
    @Override
    public void checkEmailCode(final String email, String code) {
        RequestParams params = new RequestParams();
        params.setPath("validateMessage/verifyCodeTimeOutByMail.shtml");
        params.putParam("chc_code", code);
        params.putParam("chc_email", email);

        OkHttpClientManager.postParamsAsync(params, EmailInteractorImpl.this, BaseBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                BaseBean result = (BaseBean) object;
                handleResult(result);
            }

            @Override
            public void onFailure() {
                listener.checkEmailCodeError();
            }

            public void handleResult(BaseBean result) {
                if (HttpUtils.isSuccessCode(result.getCode())) {
                    listener.checkEmailCodeSuccess(email);
                } else {
                    listener.checkEmailCodeError();

                }

            }
        });
    }
}
