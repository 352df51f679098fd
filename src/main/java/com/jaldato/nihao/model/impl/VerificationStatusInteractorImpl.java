package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.VerificationStatusInteractor;
import com.jaldato.nihao.model.listener.onVerificationStatusListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Loads the identity verification record of the current user.
 */
public class VerificationStatusInteractorImpl implements VerificationStatusInteractor {

    @Override
    public void getVerificationInfoByUserID(final onVerificationStatusListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.CUSTOMER_AUTH_BY_CID_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(params, this, VerificationStatusBean.class, new OkHttpClientManager.Callback<VerificationStatusBean>() {
            @Override
            public void onResponse(VerificationStatusBean response) {
                if (HttpUtils.isSuccessCode(response.getCode()) && response.getResult() != null) {
                    listener.onVerificationStatusSuccess(response);
                } else {
                    listener.onVerificationStatusError();
                }
            }

            @Override
            public void onFailure() {
                listener.onVerificationStatusError();
            }
        });
    }
}
