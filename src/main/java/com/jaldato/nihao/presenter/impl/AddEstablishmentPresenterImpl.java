/*
 * Submits new merchant information and relays the outcome to the view. The interactor receives
 * this presenter as its listener when it is built, so its submit callbacks return to
 * onSubmitSuccess or onSubmitFailed here.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.AddEstablishmentParams;
import com.jaldato.nihao.model.AddEstablishmentInteractor;
import com.jaldato.nihao.model.impl.AddEstablishmentInteractorImpl;
import com.jaldato.nihao.model.listener.OnAddEstablishmentSubmitListener;
import com.jaldato.nihao.presenter.AddEstablishmentPresenter;
import com.jaldato.nihao.view.AddEstablishmentView;

public class AddEstablishmentPresenterImpl implements OnAddEstablishmentSubmitListener, AddEstablishmentPresenter {
    private AddEstablishmentInteractor interactor;
    private AddEstablishmentView view;

    public AddEstablishmentPresenterImpl(AddEstablishmentView view) {
        this.view = view;
        interactor = new AddEstablishmentInteractorImpl(this);
    }

    @Override
    public void submitMerchantInfo(AddEstablishmentParams params) {
        interactor.submitMerchantInfo(params);
        // Progress is shown after the submit request has been issued; both outcome callbacks
        // dismiss it before notifying the view.
        view.showSubmitProgress();
    }

    @Override
    public void onSubmitSuccess() {
        view.dismissProgress();
        view.onSubmitInfoSuccess();
    }

    @Override
    public void onSubmitFailed() {
        view.dismissProgress();
        view.onSubmitInfoFailed();
    }
}
