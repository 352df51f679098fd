/*
 * Logs in with an account and password through a listener, and declares destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnLoginFinishListener;

public interface LoginInteractor {
    void login(String account, String password, OnLoginFinishListener onLoginFinishListener);
    void destroy();
}
