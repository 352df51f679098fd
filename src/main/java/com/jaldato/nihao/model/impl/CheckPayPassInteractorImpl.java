/*
 * Asks the server whether a pay password is correct for the logged-in user, and reports one of
 * three outcomes to OnCheckPayPassListener: correct, wrong, or network error.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.CheckPayPassInteractor;
import com.jaldato.nihao.model.listener.OnCheckPayPassListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * 检查支付密码
 */
public class CheckPayPassInteractorImpl implements CheckPayPassInteractor {
    @Override
    public void checkPayPass(String payPass, final OnCheckPayPassListener listener) {
        RequestParams params=new RequestParams();
        params.setPath("customer/validatePayPassword.shtml");
        // The user id is read from UserPreferences at call time, so the check applies to whoever
        // is logged in when it is made.
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("ci_pay_password", (Object) payPass);
        OkHttpClientManager.postParamsAsync(params,this,BaseBean.class,new OkHttpClientManager.Callback(){

            @Override
            public void onResponse(Object response) {
                handlePayPass((BaseBean) response);
            }

            @Override
            public void onFailure() {
                listener.netError();
            }

            // Any non-success code, not only a rejected password, is reported as wrongPayPass.
            // Only transport failures reach netError.
            public void handlePayPass(BaseBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())){
                    listener.correctPayPass();
                }else {
                    listener.wrongPayPass();
                }
            }
        });
    }
}
