/*
 * Logs in with an account and password, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface LoginPresenter {

    void login(String account, String password);

    void destroy();
}
