/*
 * Sends a new payment password for the user in UserPreferences to the customer-info endpoint and
 * reports the outcome to the listener passed with the call. A transport failure and a reply whose
 * code HttpUtils.isSuccessCode rejects both call setPaymentPasswordError. The listener therefore
 * receives the BaseBean only on success.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.SetPayPasswordInteractor;
import com.jaldato.nihao.model.listener.OnSetPayPasswordListener;
import com.jaldato.nihao.utils.UserPreferences;

public class SetPayPasswordInteractorImpl implements SetPayPasswordInteractor {

    @Override
    public void setPayPassword(String payPassword, final OnSetPayPasswordListener listener) {
        // Only ci_id and ci_pay_password are sent; no old password is required, unlike the
        // validation step in ResetPayPassInteractorImpl.
        RequestParams params = new RequestParams();
        params.setPath("customer/completeCustomerInfo.shtml");
        params.putParam("ci_id",UserPreferences.getCurrentUserId());
        params.putParam("ci_pay_password",payPassword);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchSetPaymentPasswordResult((BaseBean) result);
                    }

                    @Override
                    public void onFailure() {
                        listener.setPaymentPasswordError();
                    }

                    public void dispatchSetPaymentPasswordResult(BaseBean result){
                        if(HttpUtils.isSuccessCode(result.getCode())){
                            listener.setPaymentPasswordSuccess(result);
                        }else {
                            listener.setPaymentPasswordError();
                        }
                    }
                });
    }
}
