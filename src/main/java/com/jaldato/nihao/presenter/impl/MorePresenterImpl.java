/*
 * Loads the data for the "more" screen through an interactor and maps its three outcomes (data,
 * failure and empty) onto the view. A loading indicator is shown before the request, and each of
 * those outcomes hides it after updating the view. getUrlAgain is a separate request whose success
 * and error go straight to the view without touching the indicator.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.FieldsBean;
import com.jaldato.nihao.bean.gson.MoreBean;
import com.jaldato.nihao.model.MoreInteractor;
import com.jaldato.nihao.model.impl.MoreInteractorImpl;
import com.jaldato.nihao.model.listener.OnMoreInteractor;
import com.jaldato.nihao.presenter.MorePresenter;
import com.jaldato.nihao.view.MoreView;

/**
 * MorePresenterImpl
 */
public class MorePresenterImpl implements OnMoreInteractor, MorePresenter {

    private MoreInteractor interactor;
    private MoreView view;

    public MorePresenterImpl(MoreView view) {
        this.view = view;
        interactor = new MoreInteractorImpl();
    }

    @Override
    public void getMoreData() {
        view.loadingUi();
        interactor.moreData(this);
    }

    @Override
    public void getUrlAgain(String url) {
        interactor.getUrlAgain(url, this);
    }

    @Override
    public void resultMoreBean(MoreBean moreBean) {
        // The view gets the data before the indicator is hidden.
        view.logicMoreUi(moreBean);
        view.hiddenLoading();
    }

    @Override
    public void loadedFailure() {
        view.loadedFailure();
        view.hiddenLoading();
    }

    @Override
    public void resultEmpty() {
        view.resultEmpty();
        view.hiddenLoading();
    }

    @Override
    public void getUrlAgainSuccess(FieldsBean fieldsBean) {
        view.getUrlAgainSuccess(fieldsBean);
    }

    @Override
    public void getUrlAgainError() {
        view.getUrlAgainError();
    }
}
