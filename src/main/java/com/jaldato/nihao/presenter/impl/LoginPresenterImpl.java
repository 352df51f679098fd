/*
 * Passes an account and password to the login interactor with this presenter as listener, then
 * forwards the LoginBean or the integer failure status to the view unchanged; destroy only
 * releases the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.model.LoginInteractor;
import com.jaldato.nihao.model.impl.LoginInteractorImpl;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.presenter.LoginPresenter;
import com.jaldato.nihao.view.LoginView;

public class LoginPresenterImpl implements OnLoginFinishListener, LoginPresenter {
    /**
     * The interactor is created at field initialization and gets the listener only when login
     * passes this.
     */
    private LoginInteractor interactor = new LoginInteractorImpl();
    private LoginView view;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(String account, String pw) {
        interactor.login(account, pw, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onLoginSuccess(LoginBean loginMessage) {
        view.loginSuccess(loginMessage);
    }

    @Override
    public void onLoginError(int status) {
        view.loginError(status);
    }
}
