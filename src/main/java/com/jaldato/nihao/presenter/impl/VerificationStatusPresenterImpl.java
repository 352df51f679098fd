/*
 * Shows progress, asks the interactor for the verification record with this object as the
 * listener, and lets the interactor's success or error callback hide the progress and pass either
 * the record or a bare failure to the status view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.model.VerificationStatusInteractor;
import com.jaldato.nihao.model.impl.VerificationStatusInteractorImpl;
import com.jaldato.nihao.model.listener.onVerificationStatusListener;
import com.jaldato.nihao.presenter.VerificationStatusPresenter;
import com.jaldato.nihao.view.VerificationStatusView;

/**
 * Loads the current user's verification record for the status screen.
 */
public class VerificationStatusPresenterImpl implements onVerificationStatusListener, VerificationStatusPresenter {

    private VerificationStatusView view;
    private VerificationStatusInteractor interactor;

    public VerificationStatusPresenterImpl(VerificationStatusView view) {
        this.view = view;
        interactor = new VerificationStatusInteractorImpl();
    }

    @Override
    public void getVerificationInfo() {
        view.showProgress();
        // The presenter is its own listener, and one of the two callbacks below ends the request.
        interactor.getVerificationInfoByUserID(this);
    }

    @Override
    public void onVerificationStatusSuccess(VerificationStatusBean verificationStatusBean) {
        // Progress is hidden before either outcome reaches the view.
        view.hideProgress();
        view.getVerificationInfoSuccess(verificationStatusBean);
    }

    @Override
    public void onVerificationStatusError() {
        view.hideProgress();
        view.getVerificationInfoFailure();
    }
}
