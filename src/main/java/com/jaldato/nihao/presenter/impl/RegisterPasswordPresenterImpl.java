/*
 * Drives registration followed by an automatic login. userRegister stores the credentials and asks
 * the interactor to register. onRegisterSuccess then logs in with the stored mobile and password,
 * and the login result is what the view receives as registration success. Failures from either
 * step reach the view through the same registerError.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.model.impl.RegisterPasswordInteractorImpl;
import com.jaldato.nihao.model.listener.OnRegisterPasswordListener;
import com.jaldato.nihao.presenter.RegisterPasswordPresenter;
import com.jaldato.nihao.view.RegisterPasswordView;

public class RegisterPasswordPresenterImpl implements OnRegisterPasswordListener,RegisterPasswordPresenter {
    
    private RegisterPasswordView view;
    private RegisterPasswordInteractorImpl interactor;
    
    /**
     * mobile and password are kept between userRegister and onRegisterSuccess so the follow-up
     * login can reuse them.
     */
    private String mobile;
    private String password;
    private String inviteCode;
    
    public RegisterPasswordPresenterImpl(RegisterPasswordView view) {
        this.view = view;
        interactor = new RegisterPasswordInteractorImpl();
    }
    
    @Override
    public void userRegister(String mobile, String password, String inviteCode) {
        this.mobile=mobile;
        this.password=password;
        this.inviteCode=inviteCode;
        // The listener is passed per call rather than at construction; this presenter handles both
        // the register and the login callbacks.
        interactor.register(mobile,password, inviteCode, this);
    
    }
    
    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        view.registerSuccess(loginBean);
    }
    
    @Override
    public void onLoginError(int errorCode) {
        // Login and register failures both land in registerError, so the view can tell the two
        // steps apart only through errorCode.
        view.registerError(errorCode);
    
    }

    @Override
    public void onRegisterSuccess() {
        // Relies on userRegister having stored mobile and password first, since the login runs
        // only after the register call succeeds.
        interactor.login(mobile,password,this);
    }

    @Override
    public void onRegisterError(int errorCode) {
        view.registerError(errorCode);
    
    }
  
    
   
}
