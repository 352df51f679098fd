/*
 * Login callbacks with the same two signatures as OnLoginFinishListener.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface OnLoginListener {
    void onLoginSuccess(LoginBean bean);

    void onLoginError(int id);
}
