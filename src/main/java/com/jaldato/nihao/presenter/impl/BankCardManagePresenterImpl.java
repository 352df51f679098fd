/*
 * Handles the bank card screen by passing requests from the view to an interactor and sending
 * results back. Each request shows the view's progress indicator, reads the current user id from
 * UserPreferences and calls the interactor with this object as listener. Each callback that
 * forwards a result hides progress before calling the matching view method.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.model.BankCardManageInteractor;
import com.jaldato.nihao.model.impl.BankCardManageInteractorImpl;
import com.jaldato.nihao.model.listener.OnBankCardManageListener;
import com.jaldato.nihao.presenter.BankCardManagePresenter;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.BankCardManageView;

public class BankCardManagePresenterImpl implements OnBankCardManageListener, BankCardManagePresenter {

    private BankCardManageView bankCardView;
    private BankCardManageInteractor bankCardInteractor;

    public BankCardManagePresenterImpl(BankCardManageView bankCardView) {
        this.bankCardView = bankCardView;
        bankCardInteractor = new BankCardManageInteractorImpl();
    }

    @Override
    public void getBindedBankCard() {
        bankCardView.showProgress();
        int userId = UserPreferences.getCurrentUserId();
        // The fixed action id 2 is passed to the interactor unchanged, along with the user id.
        int actionId = 2;
        bankCardInteractor.getBindedBankCard(userId, actionId, this);
    }

    @Override
    public void bindBankCard() {

    }

    @Override
    public void unbindBankCard(String bankCardName, String payPwd) {
        bankCardView.showProgress();
        int userId = UserPreferences.getCurrentUserId();
        // The card name and pay password go to the interactor as given. A wrong password comes
        // back through passwordError, not unbindBankCardFail, so the view can respond to each case
        // differently.
        bankCardInteractor.unbindBankCard(userId, bankCardName, payPwd, this);
    }

    @Override
    public void getBindedBankCardSuccess(BankCardBean bankCardBean) {
        bankCardView.hideProgress();
        bankCardView.getBindedBankCardsSuccess(bankCardBean);
    }

    @Override
    public void getBindedBankCardFail() {
        bankCardView.hideProgress();
        bankCardView.getBindedBankCardsFail();
    }

    @Override
    public void bindBankCardSuccess(BaseBean baseBean) {

    }

    @Override
    public void bindBankCardFail() {

    }

    @Override
    public void unbindBankCardSuccess(BaseBean baseBean, String cardName) {
        bankCardView.hideProgress();
        bankCardView.unbindBankCardSuccess(baseBean, cardName);
    }

    @Override
    public void passwordError() {
        bankCardView.hideProgress();
        bankCardView.passwordError();
    }

    @Override
    public void unbindBankCardFail() {
        bankCardView.hideProgress();
        bankCardView.unbindBankCardFail();
    }
}
