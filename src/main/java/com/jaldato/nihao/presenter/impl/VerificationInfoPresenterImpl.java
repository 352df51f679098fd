/*
 * Fetches certificate information. getCertificateInfo shows progress and asks the interactor,
 * passing this presenter as the listener. Either callback hides progress before reporting success
 * with the bean, or failure, to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.CertificateInfoBean;
import com.jaldato.nihao.model.impl.VerificationInfoInteractorImpl;
import com.jaldato.nihao.model.listener.onVerificationInfoListener;
import com.jaldato.nihao.presenter.VerificationInfoPresenter;
import com.jaldato.nihao.view.VerificationInfoView;

public class VerificationInfoPresenterImpl implements onVerificationInfoListener,VerificationInfoPresenter {
    
    private VerificationInfoView view;
    /**
     * Held as the concrete implementation class rather than an interface type.
     */
    private VerificationInfoInteractorImpl interactor;
    
    public VerificationInfoPresenterImpl(VerificationInfoView view) {
        this.view=view;
        interactor=new VerificationInfoInteractorImpl();
    }
    
    @Override
    public void getCertificateInfo() {
        view.showProgress();
        interactor.getCertificateInfo(this);
    }
    
    @Override
    public void onCertificateInfoSuccess(CertificateInfoBean bean) {
        view.hideProgress();
        view.getCertificateInfoSuccess(bean);
    }
    
    @Override
    public void onCertificateInfoError() {
        // Hiding progress before reporting matches the success path, so the indicator never
        // outlives the request.
        view.hideProgress();
        view.getCertificateInfoFailure();
    }
}
