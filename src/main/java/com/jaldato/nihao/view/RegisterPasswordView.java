/*
 * Registration outcome: the login result on success, or an integer error code.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface RegisterPasswordView {
    void registerSuccess(LoginBean result);

    void registerError(int errorCode);
}
