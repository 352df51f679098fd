/*
 * Loads the ask category list for a language and reports the result to the view. The isInit flag
 * decides whether a spinner is shown, and on failure the error callback receives an isInit flag
 * that selects between an initial-load error and an ordinary fetch error.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.AskCategoryBean;
import com.jaldato.nihao.model.AskCategoryInteractor;
import com.jaldato.nihao.model.impl.AskCategoryInteractorImpl;
import com.jaldato.nihao.model.listener.OnAskCategoryListener;
import com.jaldato.nihao.presenter.AskCategoryPresenter;
import com.jaldato.nihao.view.AskCategoryView;

public class AskCategoryPresenterImpl implements OnAskCategoryListener, AskCategoryPresenter {
    private AskCategoryInteractor interactor;
    private AskCategoryView view;

    public AskCategoryPresenterImpl(AskCategoryView view) {
        this.view = view;
        interactor = new AskCategoryInteractorImpl();
    }

    @Override
    public void getAskCategoryList(int lang, boolean isInit) {
        // Only the initial load shows progress; a later reload stays silent, and hideProgress in
        // the callbacks is then simply redundant.
        if (isInit) {
            view.showProgress();
        }
        // The interactor gets isInit as well, so the error callback can tell the two kinds of load
        // apart.
        interactor.getAskCategoryList(lang, isInit, this);

    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetAskCategorySuccess(AskCategoryBean askCategoryBean) {
        view.hideProgress();
        view.onGetAskCategorySuccess(askCategoryBean);
    }

    @Override
    public void onGetAskCategoryError(boolean isInit) {
        view.hideProgress();
        // A failed initial load goes to onInitError; a failed reload keeps existing content and
        // calls onGetAskCategoryError.
        if (isInit) {
            view.onInitError();
        } else {
            view.onGetAskCategoryError();
        }
    }
}
