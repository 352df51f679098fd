/*
 * Runs a two-step payment password reset. confirmPassword checks the old password, and
 * setNewPassword sends the new one. The interactor reports each outcome to this presenter, which
 * forwards it to the view. The progress indicator shown by confirmPassword stays up through a
 * successful check and is hidden only when the check fails or the new-password call finishes.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.model.ResetPayPassInteractor;
import com.jaldato.nihao.model.impl.ResetPayPassInteractorImpl;
import com.jaldato.nihao.model.listener.OnResetPassListener;
import com.jaldato.nihao.presenter.ResetPayPassPresenter;
import com.jaldato.nihao.view.ResetPassView;

public class ResetPayPassPresenterImpl implements OnResetPassListener, ResetPayPassPresenter {
    
    private ResetPassView view;
    private ResetPayPassInteractor interactor;
    
    public ResetPayPassPresenterImpl(ResetPassView view) {
        this.view=view;
        interactor=new ResetPayPassInteractorImpl();
    }
    
    @Override
    public void confirmPassword(String oldPass) {
        view.showProgress();
        interactor.confirmPass(oldPass,this);
    }
    
    @Override
    public void setNewPassword(String newPass) {
        // No showProgress here; the indicator from confirmPassword is still showing after a
        // successful check.
        interactor.setNewPass(newPass,this);
    }
    
    @Override
    public void confirmOldPassSuccess(BaseBean bean) {
        // Progress is not hidden here, so it stays visible until the setNewPassword result
        // arrives.
        view.confirmOldPassSuccess();
    }
    
    @Override
    public void confirmOldPassFail() {
        view.hideProgress();
        view.confirmOldPassFail();
    }
    
    @Override
    public void setNewPassSuccess(BaseBean bean) {
        view.hideProgress();
        view.setNewPassSuccess();
    }
    
    @Override
    public void setNewPassFail() {
        view.hideProgress();
        view.setNewPassFail();
    }
}
