/*
 * Login callbacks; failure passes an int id instead of a bean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface OnLoginFinishListener {
    void onLoginSuccess(LoginBean bean);

    void onLoginError(int id);
}
