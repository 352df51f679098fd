/*
 * Fetches a customer's bound bank cards and unbinds one. Each call is a POST through
 * OkHttpClientManager tagged with this object, and its result goes to an OnBankCardManageListener.
 * Unlike the ask interactors, the listener is called without a null check, so callers must pass
 * one. Success is decided by HttpUtils.isSuccessCode on the parsed code.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.BankCardManageInteractor;
import com.jaldato.nihao.model.listener.OnBankCardManageListener;

public class BankCardManageInteractorImpl implements BankCardManageInteractor {

    @Override
    public void getBindedBankCard(int customerId, int bankCardType, final OnBankCardManageListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("customerBankcard/getBankCardByCustomer.shtml");
        // The customer id comes from the caller, not from the current user's preferences;
        // bankCardType is passed through as type.
        params.putParam("ci_id", customerId);
        params.putParam("type", bankCardType);
        OkHttpClientManager.postParamsAsync(params, this, BankCardBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BankCardBean) o);
            }

            @Override
            public void onFailure() {
                listener.getBindedBankCardFail();
            }

            public void handleResponse(BankCardBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.getBindedBankCardSuccess(response);
                } else {
                    listener.getBindedBankCardFail();
                }
            }
        });
    }

    @Override
    public void unbindBankCard(int customerId, final String cardNo,
                               String payPassword, final OnBankCardManageListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("customerBankcard/removeBinding.shtml");
        params.putParam("ci_id", customerId);
        // The card number and pay password are sent as form fields. cardNo is also kept for the
        // success callback.
        params.putParam("card_no", (Object) cardNo);
        params.putParam("ci_pay_password", (Object) payPassword);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseBean) o);
            }

            // A network failure always ends in unbindBankCardFail; only a parsed "101" code leads
            // to passwordError.
            @Override
            public void onFailure() {
                listener.unbindBankCardFail();
            }

            public void handleResponse(BaseBean response) {
                // On success the listener gets the card number it asked to unbind, so it can drop
                // that card without reading anything else from the reply.
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.unbindBankCardSuccess(response, cardNo);
                } else {
                    // "101": wrong pay password
                    if (response.getCode().equals("101")) {
                        listener.passwordError();
                    } else {
                        listener.unbindBankCardFail();
                    }
                }
            }
        });
    }

    @Override
    public void bindBankCard() {

    }
}
