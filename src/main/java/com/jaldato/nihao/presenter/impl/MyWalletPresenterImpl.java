/*
 * Handles the wallet screen's requests: loading the user's account, listing bound bank cards,
 * placing a quick order and checking an order's type. Two interactors are created with the
 * presenter, one for the wallet and one for bank cards. Both report back to this object through
 * their listener interfaces. Each request that shows the progress indicator has success and fail
 * callbacks that hide it before passing the result to the view. networkError and checkOrderSuccess
 * reach the view without touching the indicator.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.GetMyWalletBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.model.BankCardManageInteractor;
import com.jaldato.nihao.model.MyWalletInteractor;
import com.jaldato.nihao.model.impl.BankCardManageInteractorImpl;
import com.jaldato.nihao.model.impl.MyWalletInteractorImpl;
import com.jaldato.nihao.model.listener.OnBankCardManageListener;
import com.jaldato.nihao.model.listener.OnGetMyWalletListener;
import com.jaldato.nihao.presenter.MyWalletPresenter;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.MyWalletView;

/**
 * MyWalletPresenterImpl
 */
public class MyWalletPresenterImpl implements OnBankCardManageListener, OnGetMyWalletListener, MyWalletPresenter {

    /**
     * Both interactors are set as field initialisers, so they exist before the constructor body
     * runs, and this class never reassigns them.
     */
    private MyWalletInteractor interactor = new MyWalletInteractorImpl();
    private BankCardManageInteractor bankCardInteractor = new BankCardManageInteractorImpl();
    private MyWalletView view;

    public MyWalletPresenterImpl(MyWalletView view) {
        this.view = view;
    }

    @Override
    public void requestUserAccount(int userId, int currencyType) {
        view.showProgress();
        interactor.getUserAcount(userId, currencyType, this);
    }

    @Override
    public void getBindedBankCards() {
        view.showProgress();
        // The user id comes from stored preferences rather than a parameter, and the second
        // argument is fixed at 2.
        bankCardInteractor.getBindedBankCard(UserPreferences.getCurrentUserId(), 2, this);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void makeQuickOrder(String passengerOrderID, int paymentAmount, String token, int paymentModeID) {
        view.showProgress();
        // All four order details go to the interactor as given. The result comes back through
        // makeQuickOrderSuccess or makeQuickOrderFail.
        interactor.makeOrder(passengerOrderID, paymentAmount, token, paymentModeID, this);
    }

    @Override
    public void checkOrderType(String paymentOrderId) {
        // No progress indicator is shown for this check. Its success goes to the view through
        // checkOrderSuccess.
        interactor.checkOrderType(paymentOrderId, this);
    }

    @Override
    public void getMyWalletSuccess(GetMyWalletBean myWalletBean) {
        view.hideProgress();
        view.getUserAccountSuccess(myWalletBean);
    }

    @Override
    public void getMyWalletFail() {
        view.hideProgress();
        view.getUserAccoutFail();
    }

    @Override
    public void getBindedBankCardSuccess(BankCardBean bankCardBean) {
        view.hideProgress();
        view.getBindedBankCardSuccess(bankCardBean);
    }

    @Override
    public void getBindedBankCardFail() {
        view.hideProgress();
        view.getBindedBankCardFail();
    }

    @Override
    public void bindBankCardSuccess(BaseBean baseBean) {

    }

    @Override
    public void bindBankCardFail() {

    }

    @Override
    public void unbindBankCardSuccess(BaseBean baseBean, String s) {

    }

    @Override
    public void unbindBankCardFail() {

    }

    @Override
    public void makeQuickOrderSuccess(QuickOrderBean quickOrderBean, int currencyType) {
        view.hideProgress();
        // The currency type from the interactor is passed on to the view unchanged along with the
        // order.
        view.makeQuickOrderSuccess(quickOrderBean, currencyType);
    }

    @Override
    public void makeQuickOrderFail() {
        view.hideProgress();
        view.makeQuickOrderFail();
    }


    @Override
    public void passwordError() {

    }

    @Override
    public void networkError() {
        // Network failures reach the view directly, and this presenter leaves the progress
        // indicator as it is.
        view.onNetworkError();
    }

    @Override
    public void checkOrderSuccess(QuickOrderBean quickOrderBean) {
        view.onCheckOrderSuccess(quickOrderBean);
    }
}
