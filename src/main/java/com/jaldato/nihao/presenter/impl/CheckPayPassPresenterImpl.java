/*
 * Checks a payment password through the interactor. checkPayPass shows progress and submits the
 * password, and the interactor answers on this object with correct, wrong or a network error. Each
 * of the three callbacks hides progress before telling the view, so one of them has to arrive to
 * clear the indicator.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.model.CheckPayPassInteractor;
import com.jaldato.nihao.model.impl.CheckPayPassInteractorImpl;
import com.jaldato.nihao.model.listener.OnCheckPayPassListener;
import com.jaldato.nihao.presenter.CheckPayPassPresenter;
import com.jaldato.nihao.view.CheckPayPassView;

public class CheckPayPassPresenterImpl implements OnCheckPayPassListener, CheckPayPassPresenter {

    private CheckPayPassView checkPayPassView;
    private CheckPayPassInteractor checkPayPassInteractor;

    public CheckPayPassPresenterImpl(CheckPayPassView checkPayPassView) {
        this.checkPayPassView = checkPayPassView;
        checkPayPassInteractor = new CheckPayPassInteractorImpl();
    }

    @Override
    public void checkPayPass(String payPass) {
        checkPayPassView.showProgress();
        // The password is passed as entered, with no checks here.
        checkPayPassInteractor.checkPayPass(payPass, this);
    }

    @Override
    public void correctPayPass() {
        checkPayPassView.hideProgress();
        checkPayPassView.correctPassword();
    }

    @Override
    public void wrongPayPass() {
        checkPayPassView.hideProgress();
        checkPayPassView.wrongPassword();
    }

    @Override
    public void netError() {
        checkPayPassView.hideProgress();
        checkPayPassView.netError();
    }
}
