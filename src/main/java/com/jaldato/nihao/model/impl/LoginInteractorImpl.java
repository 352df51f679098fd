/*
 * Logs a user in two stages: the server first checks the phone number and the MD5 of the password,
 * then the chat SDK logs in with the username the server returned. Login info is saved to
 * UserPreferences and onLoginSuccess fires only after both stages succeed. Failures report an int
 * code: 0 for a network failure, the server's own code when it rejects the credentials, or the
 * chat SDK's error code.
 */
package com.jaldato.nihao.model.impl;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.LoginInteractor;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

public class LoginInteractorImpl implements LoginInteractor {

    @Override
    public void login(final String phone, final String password, final OnLoginFinishListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/userLogin.shtml");
        params.putParam("ci_phone", phone);
        // The password is hashed with MD5 before sending, so the server compares hashes rather
        // than the plain value.
        params.putParam("ci_login_password", Utils.md5(password));
        OkHttpClientManager.postParamsAsync(params, this, LoginBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                LoginBean loginBean = (LoginBean) object;
                handleLoginResult(loginBean);
            }

            @Override
            public void onFailure() {
                // Code 0 stands for a network-level failure, as opposed to a code returned by the
                // server or the chat SDK.
                listener.onLoginError(0);
            }

            public void handleLoginResult(final LoginBean bean) {
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    // 服务器验证通过，执行客户端登陆操作
                    final String username = bean.getResult().getCi_username();
                    // The server's username is passed as both the chat login name and the chat
                    // password.
                    EMChatManager.getInstance().login(username, username, new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            UserPreferences userPreferences = new UserPreferences();
                            // Preferences are written only inside the chat-login success path, so
                            // a server pass followed by a chat failure leaves nothing saved.
                            userPreferences.saveLoginInfo(bean.getResult());
                            userPreferences.setPassword(password);

                            listener.onLoginSuccess(bean);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, final String message) {
                            listener.onLoginError(code);
                        }
                    });
                } else {
                    // The server's code string is converted to an int for the listener.
                    listener.onLoginError(Integer.valueOf(bean.getCode()));
                }
            }

        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
