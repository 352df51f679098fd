/*
 * Forwards a ServicePayUp order request to an interactor created with this presenter as listener.
 * It hands the outcome to the view, hiding its progress indicator on both the result and the error
 * path. It never shows progress itself, so showing it is up to the caller.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.bean.gson.ServicePayUp;
import com.jaldato.nihao.model.ServletLeftInteractor;
import com.jaldato.nihao.model.impl.ServletLeftInteractorImpl;
import com.jaldato.nihao.model.listener.OnServletLeftListener;
import com.jaldato.nihao.presenter.ServletLeftPresenter;
import com.jaldato.nihao.view.ServletLeftView;

public class ServletLeftPresenterImpl implements OnServletLeftListener,ServletLeftPresenter {
    
    private ServletLeftView view;
    private ServletLeftInteractor interactor;
    
    public ServletLeftPresenterImpl( ServletLeftView view) {
        this.view=view;
        interactor=new ServletLeftInteractorImpl(this);
    }
    
    @Override
    public void getOrder(ServicePayUp servicePayUp) {
        interactor.getOrder(servicePayUp);
    }
    
    @Override
    public void resultPayBtn(QuickOrderBean quickOrderBean, int code) {
        view.hideProgress();
        // code is passed through unchanged; its meaning is decided by the view.
        view.resultPay(quickOrderBean,code);
    }
    
    @Override
    public void quickOrderError() {
        view.hideProgress();
        view.onQuickOrderError();
    }
}
