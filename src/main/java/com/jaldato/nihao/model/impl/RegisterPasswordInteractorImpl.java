/*
 * Registers and logs in users against the server, then logs the user into the chat service as
 * well. register() sends both password fields hashed with Utils.md5, and RegisterCallback reports
 * success or the server code. login() sends the hashed password, and on a success code
 * LoginCallback starts the chat login. Only when ChatLoginCallback succeeds are the login info and
 * the raw password stored and onLoginSuccess called, so a server login without a chat login counts
 * as an error.
 */
package com.jaldato.nihao.model.impl;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.RegisterPasswordInteractor;
import com.jaldato.nihao.model.listener.OnRegisterPasswordListener;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

public class RegisterPasswordInteractorImpl implements RegisterPasswordInteractor {
    /**
     * Both the password and its repeat are hashed before sending, so any check that they match
     * happens on the hashes.
     */
    @Override
    public void register(String phone, String pwd, String repwd, final OnRegisterPasswordListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/userRegister.shtml");
        params.putParam("ci_phone", phone);
        params.putParam("ci_login_password", Utils.md5(pwd));
        params.putParam("re_ci_login_password", Utils.md5(repwd));
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new RegisterCallback(this, listener));
    }

    /**
     * The server gets the hash, while the raw pwd is kept in LoginCallback so it can be stored
     * once the chat login succeeds.
     */
    @Override
    public void login(String phone, final String pwd, final OnRegisterPasswordListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/userLogin.shtml");
        params.putParam("ci_phone", phone);
        params.putParam("ci_login_password", Utils.md5(pwd));
        OkHttpClientManager.postParamsAsync(params, this, LoginBean.class, new LoginCallback(this, listener, pwd));
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    /**
     * A network failure is reported as code 0; a server failure passes on the response code as an
     * int, so a code of "5" calls onRegisterError(5).
     */
    static class RegisterCallback implements OkHttpClientManager.Callback {
        final RegisterPasswordInteractorImpl interactor;
        final OnRegisterPasswordListener listener;

        RegisterCallback(RegisterPasswordInteractorImpl interactor, OnRegisterPasswordListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override
        public void onFailure() {
            listener.onRegisterError(0);
        }

        @Override
        public void onResponse(Object obj) {
            handleRegister((BaseBean)obj);
        }

        public void handleRegister(BaseBean bean) {
            if(HttpUtils.isSuccessCode(bean.getCode()))
                listener.onRegisterSuccess();
            else
                listener.onRegisterError(Integer.valueOf(bean.getCode()));
        }
    }

    /**
     * Holds the raw password until the chat login finishes, because nothing is saved after the
     * server login alone.
     */
    static class LoginCallback implements OkHttpClientManager.Callback {
        final RegisterPasswordInteractorImpl interactor;
        final String password;
        final OnRegisterPasswordListener listener;

        LoginCallback(RegisterPasswordInteractorImpl interactor, OnRegisterPasswordListener listener, String password) {
            this.interactor = interactor;
            this.listener = listener;
            this.password = password;
        }

        @Override
        public void onFailure() {
            listener.onLoginError(0);
        }

        @Override
        public void onResponse(Object obj) {
            handleLogin((LoginBean)obj);
        }

        public void handleLogin(final LoginBean bean) {
            // The user name for the chat login comes from the server's result, so the chat step
            // can only run after a success code.
            if(HttpUtils.isSuccessCode(bean.getCode())) {
                final String username = bean.getResult().getCi_username();
                // The chat account uses the user name as its password
                EMChatManager.getInstance().login(username, username, new ChatLoginCallback(this, bean));
            } else {
                listener.onLoginError(Integer.valueOf(bean.getCode()));
            }
        }
    }

    /**
     * Completes the two-step login: the reply bean and the password are stored only after the chat
     * service accepts the user.
     */
    static class ChatLoginCallback implements EMCallBack {
        final LoginCallback parent;
        final LoginBean bean;

        ChatLoginCallback(LoginCallback parent, LoginBean bean) {
            this.parent = parent;
            this.bean = bean;
        }

        @Override
        public void onSuccess() {
            // Login info and password are saved before onLoginSuccess, so the listener already
            // sees the stored user.
            final UserPreferences userPreferences = new UserPreferences();
            LoginBean.ResultEntity resultEntity = bean.getResult();
            new UserPreferences().saveLoginInfo(resultEntity);
            userPreferences.setPassword(parent.password);
            parent.listener.onLoginSuccess(bean);
        }

        /**
         * The chat error code goes straight to onLoginError, on the same method that server codes
         * use.
         */
        @Override
        public void onError(int i, String s) {
            parent.listener.onLoginError(Integer.valueOf(i));
        }

        /**
         * Progress events are ignored; only success or error ends the login.
         */
        @Override
        public void onProgress(int i, String s) {
        }
    }
}
