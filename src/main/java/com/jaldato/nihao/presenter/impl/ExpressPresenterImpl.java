/*
 * Connects an express-info form to its interactor and turns the submission result into view
 * updates. The presenter passes itself as the listener, so the result comes back through
 * onSubmitSucceed or onSubmitFailed.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.ExpressParams;
import com.jaldato.nihao.model.ExpressInteractor;
import com.jaldato.nihao.model.impl.ExpressInteractorImpl;
import com.jaldato.nihao.model.listener.OnExpressListener;
import com.jaldato.nihao.presenter.ExpressPresenter;
import com.jaldato.nihao.view.ExpressView;

public class ExpressPresenterImpl implements OnExpressListener, ExpressPresenter{
    private ExpressView view;
    private ExpressInteractor interactor ;

    public ExpressPresenterImpl(ExpressView view) {
        this.view = view;
        interactor = new ExpressInteractorImpl();
    }

    @Override
    public void submitExpressInfo(ExpressParams params) {
        // The request is started first and the progress view shown second. Both result callbacks
        // below are reached through this listener.
        interactor.submitExpressInfo(params,this);
        view.showProgressView();
    }

    @Override
    public void onSubmitSucceed() {
        view.dismissProgressView();
    }

    @Override
    public void onSubmitFailed() {
        // Only onFailed is called here; dismissing the progress view is left to the view.
        view.onFailed();
    }
}
