/*
 * Login outcome; failure passes an int code, success a LoginBean.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface LoginView{
    void loginError(int code);
    void loginSuccess(LoginBean loginBean);
}
