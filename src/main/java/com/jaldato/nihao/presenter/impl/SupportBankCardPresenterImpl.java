/*
 * Loads the list of supported bank cards. getSupportCard shows progress and asks the interactor,
 * passing this presenter as listener. The success or failure callback hides progress before
 * handing the bean or the failure to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.SupportBankCardBean;
import com.jaldato.nihao.model.SupportBankCardInteractor;
import com.jaldato.nihao.model.impl.SupportBankCardInteractorImpl;
import com.jaldato.nihao.model.listener.OnSupportBankCardListener;
import com.jaldato.nihao.presenter.SupportBankCardPresenter;
import com.jaldato.nihao.view.SupportBankCardView;

public class SupportBankCardPresenterImpl implements OnSupportBankCardListener,SupportBankCardPresenter {
    
    private SupportBankCardView view;
    private SupportBankCardInteractor interactor;
    
    public SupportBankCardPresenterImpl(SupportBankCardView view) {
        this.view=view;
        // This interactor takes no listener at construction; the listener is supplied per call in
        // getSupportCard.
        interactor=new SupportBankCardInteractorImpl();
    }
    
    @Override
    public void getSupportCard() {
        view.showProgress();
        interactor.getSupportBankCard(this);
    }
    
    @Override
    public void getSupportBankCardSuccess(SupportBankCardBean bean) {
        view.hideProgress();
        // hideProgress comes first so the indicator is gone before the view renders the cards.
        view.getSupportBankCardSuccess(bean);
    }
    
    @Override
    public void getSupportBankCardFail() {
        view.hideProgress();
        view.getSupportBankCardFail();
    }
}
