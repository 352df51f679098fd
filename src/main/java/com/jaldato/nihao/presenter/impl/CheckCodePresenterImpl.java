/*
 * Passes check code requests from the view to the interactor and relays the outcomes back.
 * getCheckCode asks for a code to be sent to a phone number for a registration category, and
 * verifyCode checks a code the user typed. Send results arrive as success, error or
 * numberAlreadyRegistered. Verification results arrive as success or error. No path here touches a
 * progress indicator.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.model.CheckCodeInteractor;
import com.jaldato.nihao.model.impl.CheckCodeInteractorImpl;
import com.jaldato.nihao.model.listener.OnCheckCodeListener;
import com.jaldato.nihao.presenter.CheckCodePresenter;
import com.jaldato.nihao.view.CheckCodeView;

public class CheckCodePresenterImpl implements OnCheckCodeListener, CheckCodePresenter {

    private CheckCodeView checkCodeView;
    private CheckCodeInteractor checkCodeInteractor;

    public CheckCodePresenterImpl(CheckCodeView codeView) {
        checkCodeInteractor = new CheckCodeInteractorImpl();
        this.checkCodeView = codeView;
    }

    @Override
    public void getCheckCode(String myPhoneNumber, int registerCategoryID) {
        // The interactor reports back to this object. An already registered number is reported
        // separately from a plain send error.
        checkCodeInteractor.sendCheckCode(myPhoneNumber, registerCategoryID, this);
    }

    @Override
    public void verifyCode(String myPhoneNumber, String myCheckCode) {
        checkCodeInteractor.verifyCode(myPhoneNumber, myCheckCode, this);
    }

    @Override
    public void destroy() {
        // Releases the interactor. Call this when the view goes away.
        checkCodeInteractor.destroy();
    }

    @Override
    public void onSendCheckCodeSuccess(BaseBean baseBean) {
        checkCodeView.ongetCheckCodeSuccess(baseBean);
    }

    @Override
    public void onSendCheckCodeError() {
        checkCodeView.onGetCheckCodeError();
    }

    @Override
    public void numberAlreadyRegistered() {
        checkCodeView.numberAlreadyRegistered();
    }

    @Override
    public void onVerifyCodeSuccess() {
        checkCodeView.onVerifyCodeSuccess();
    }

    @Override
    public void onVerifyCodeError() {
        checkCodeView.onVerifyCodeError();
    }

}
