/*
 * Changes a password by forwarding phone number, email, PIN and new password to its interactor,
 * with this presenter as listener. It reports through the registration password view: success as
 * registerSuccess(null), and failure as registerError with the interactor's error key unchanged.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.model.impl.PasswordInteractorImpl;
import com.jaldato.nihao.model.listener.OnPasswordListener;
import com.jaldato.nihao.presenter.PasswordPresenter;
import com.jaldato.nihao.view.RegisterPasswordView;

/**
 * 密码设置
 */
public class PasswordPresenterImpl implements OnPasswordListener,PasswordPresenter{

    private RegisterPasswordView view;
    private PasswordInteractorImpl interactor;

    public PasswordPresenterImpl(RegisterPasswordView view) {
        this.view = view;
        interactor = new PasswordInteractorImpl();
    }


    @Override
    public void changePassword(String phoneNo, String email, String pin, String password) {
        interactor.changePassword(phoneNo,email,pin,password,this);
    }

    /**
     * 成功
     */
    @Override
    public void onChangePasswordSuccess() {
        // onChangePasswordSuccess carries no data, so null is passed to the view.
        view.registerSuccess(null);
    }

    /**
     * 错误
     * @param error_key
     */
    @Override
    public void onChangePasswordError(int error_key) {
        view.registerError(error_key);
    }
}
