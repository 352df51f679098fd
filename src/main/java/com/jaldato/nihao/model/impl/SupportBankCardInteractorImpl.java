/*
 * Fetches the list of bank cards the server supports and reports it to the listener passed with
 * the call. The request carries no parameters beyond the path. The reply is parsed as a
 * SupportBankCardBean, and the listener gets it only when HttpUtils.isSuccessCode accepts its
 * code. A failing code and a transport failure both lead to getSupportBankCardFail.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.SupportBankCardBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.SupportBankCardInteractor;
import com.jaldato.nihao.model.listener.OnSupportBankCardListener;

public class SupportBankCardInteractorImpl implements SupportBankCardInteractor {


    @Override
    public void getSupportBankCard(final OnSupportBankCardListener listener) {
        // No ci_id is added, unlike the customer requests elsewhere in this package.
        RequestParams params = new RequestParams();
        params.setPath("bankcard/getBankCardList.shtml");
        OkHttpClientManager.postParamsAsync(params, this, SupportBankCardBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchSupportBankCardResult((SupportBankCardBean) result);
                    }

                    @Override
                    public void onFailure() {
                        listener.getSupportBankCardFail();
                    }

                    public void dispatchSupportBankCardResult(SupportBankCardBean result){
                        if(HttpUtils.isSuccessCode(result.getCode())){
                            listener.getSupportBankCardSuccess(result);
                        }else {
                            listener.getSupportBankCardFail();
                        }
                    }
                });
    }
}
