/*
 * Shows progress, passes the password and amount to the interactor with this object as the
 * listener, and turns the interactor's success or failure callback into the matching view call.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.model.WithdrawInteractor;
import com.jaldato.nihao.model.impl.WithdrawInteractorImpl;
import com.jaldato.nihao.model.listener.OnWithdrawListener;
import com.jaldato.nihao.presenter.WithdrawPresenter;
import com.jaldato.nihao.view.WithdrawView;

/**
 * Places the withdrawal; both outcomes hide the progress first.
 */
public class WithdrawPresenterImpl implements OnWithdrawListener, WithdrawPresenter {

    private WithdrawView view;
    private WithdrawInteractor interactor;

    public WithdrawPresenterImpl(WithdrawView view) {
        this.view = view;
        interactor = new WithdrawInteractorImpl();
    }

    @Override
    public void withDraw(String password, int number) {
        view.showProgress();
        // The password and number go to the interactor as given; this presenter does no checking
        // of its own.
        interactor.withdraw(password, number, this);
    }

    @Override
    public void withdrawSuccess() {
        view.hideProgress();
        view.withDrawSuccess();
    }

    @Override
    public void withdrawFail() {
        view.hideProgress();
        view.withDrawFail();
    }
}
