/*
 * Drives a two-step payment-password change on the server for the user stored in UserPreferences.
 * confirmPass posts the old password to the validation endpoint, and setNewPass posts the new one
 * to the customer-info endpoint. Each call builds fresh RequestParams, sends them asynchronously
 * and reports back through the OnResetPassListener passed with that call. A transport failure and
 * a reply whose code HttpUtils.isSuccessCode rejects both end in the same fail callback, so the
 * listener cannot tell them apart. The class keeps no state, so it does not enforce the order of
 * the two calls; the caller does.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ResetPayPassInteractor;
import com.jaldato.nihao.model.listener.OnResetPassListener;
import com.jaldato.nihao.utils.UserPreferences;

public class ResetPayPassInteractorImpl implements ResetPayPassInteractor {

    @Override
    public void confirmPass(String oldPass, final OnResetPassListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/validatePayPassword.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("ci_pay_password", oldPass);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchConfirmOldPassResult((BaseBean) result);
                    }

                    @Override
                    public void onFailure() {
                        listener.confirmOldPassFail();
                    }

                    // Only the reply code decides the outcome; on success the listener receives
                    // the parsed BaseBean unchanged.
                    public void dispatchConfirmOldPassResult(BaseBean result){
                        if(HttpUtils.isSuccessCode(result.getCode())){
                            listener.confirmOldPassSuccess(result);
                        }else {
                            listener.confirmOldPassFail();
                        }
                    }
                });
    }

    @Override
    public void setNewPass(String newPass, final OnResetPassListener listener) {
        RequestParams params = new RequestParams();
        // Uses the same endpoint and ci_pay_password key as SetPayPasswordInteractorImpl; only
        // ci_id and the new password are sent, with no old password attached.
        params.setPath("customer/completeCustomerInfo.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("ci_pay_password", newPass);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchSetNewPassResult((BaseBean) result);
                    }

                    @Override
                    public void onFailure() {
                        listener.setNewPassFail();
                    }

                    public void dispatchSetNewPassResult(BaseBean result){
                        if(HttpUtils.isSuccessCode(result.getCode())){
                            listener.setNewPassSuccess(result);
                        }else {
                            listener.setNewPassFail();
                        }
                    }
                });
    }

}
