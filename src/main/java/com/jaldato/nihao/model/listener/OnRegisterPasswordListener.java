/*
 * Callbacks for login and registration; both error paths pass an int status code.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface OnRegisterPasswordListener {

    void onLoginSuccess(LoginBean loginBean);


    void onLoginError(int status);

    void onRegisterSuccess();

    void onRegisterError(int status);
}
