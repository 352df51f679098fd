package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.WithdrawInteractor;
import com.jaldato.nihao.model.listener.OnWithdrawListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Places a withdrawal order to one of the user's bank cards. WithDrawActivity checks the pay
 * password first and then passes the amount it entered as the first argument.
 */
public class WithdrawInteractorImpl implements WithdrawInteractor {

    @Override
    public void withdraw(String paymentPassword, int bankCardId, final OnWithdrawListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.WITHDRAWALS_ORDER_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cbk_id", bankCardId);
        params.putParam("pi_fee", paymentPassword);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new OkHttpClientManager.Callback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.withdrawSuccess();
                } else {
                    listener.withdrawFail();
                }
            }

            @Override
            public void onFailure() {
                listener.withdrawFail();
            }
        });
    }
}
