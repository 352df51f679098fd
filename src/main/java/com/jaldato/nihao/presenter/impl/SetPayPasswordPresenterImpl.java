/*
 * Sets the payment password. setPayPassword shows progress and sends the password to the
 * interactor with this presenter as the per-call listener. Success or error hides the progress and
 * tells the view. The BaseBean from the success callback is not passed on, so the view learns only
 * that the call worked.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.model.SetPayPasswordInteractor;
import com.jaldato.nihao.model.impl.SetPayPasswordInteractorImpl;
import com.jaldato.nihao.model.listener.OnSetPayPasswordListener;
import com.jaldato.nihao.presenter.SetPayPasswordPresenter;
import com.jaldato.nihao.view.SetPayPasswordView;

public class SetPayPasswordPresenterImpl implements OnSetPayPasswordListener, SetPayPasswordPresenter {
    
    private SetPayPasswordView view;
    private SetPayPasswordInteractor interactor;
    
    public SetPayPasswordPresenterImpl(SetPayPasswordView view) {
        this.view=view;
        interactor=new SetPayPasswordInteractorImpl();
    }
    
    @Override
    public void setPayPassword(String payPassword) {
        view.showProgress();
        // Each outcome callback below hides the indicator shown just before this call, pairing
        // every request with one hide.
        interactor.setPayPassword(payPassword,this);
    }
    
    @Override
    public void setPaymentPasswordSuccess(BaseBean bean) {
        view.hideProgress();
        view.setPasswordSuccess();
    }
    
    @Override
    public void setPaymentPasswordError() {
        view.hideProgress();
        view.setPasswordError();
    }
}
