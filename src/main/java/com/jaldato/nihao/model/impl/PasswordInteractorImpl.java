/*
 * Sends a password reset for a phone number, with its captcha code and the new password entered
 * twice, then reports the outcome to the listener. The request goes out asynchronously through
 * OkHttpClientManager. The anonymous callback chooses success or error from the server's response
 * code.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.PasswordInteractor;
import com.jaldato.nihao.model.listener.OnPasswordListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

public class PasswordInteractorImpl implements PasswordInteractor {
    @Override
    public void changePassword(String phone, String captcha, String newPassword , String reNewPassword , final OnPasswordListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/reSetPassword.shtml");
        MyLog.e("changePassword-->" , phone);
        params.putParam("ci_phone" , (Object) phone);
        params.putParam("chc_code" , (Object) captcha);
        // Both the new password and its repeat are passed through Utils.md5 before sending, and
        // this class never compares the two.
        params.putParam("ci_login_password" , (Object) Utils.md5(newPassword));
        params.putParam("re_ci_login_password" , (Object) Utils.md5(reNewPassword));

        OkHttpClientManager.postParamsAsync(params , this , BaseBean.class , new OkHttpClientManager.Callback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                handleResult(baseBean);
            }

            @Override
            public void onFailure() {
                // A transport failure reports code 0, while a server rejection forwards the
                // server's own code.
                listener.onChangePasswordError(0);
            }

            public void handleResult(BaseBean baseBean){
                if (HttpUtils.isSuccessCode(baseBean.getCode())){
                    MyLog.e("onResponse--->" , "onResponse");
                    listener.onChangePasswordSuccess();
                }else {
                    // The code arrives as a string and is parsed with Integer.valueOf, so a
                    // non-numeric code throws here and never reaches the listener.
                    listener.onChangePasswordError(Integer.valueOf(baseBean.getCode()));
                }
            }
        } );

    }
}
