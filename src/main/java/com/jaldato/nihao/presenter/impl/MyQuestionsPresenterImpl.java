/*
 * Fetches the current user's question list through an interactor and reports success or failure to
 * the view. A flag records whether any load has succeeded, and that decides how a later error is
 * shown.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.model.impl.MyQuestionsInteractorImpl;
import com.jaldato.nihao.model.listener.OnMyQuestionsListener;
import com.jaldato.nihao.presenter.MyQuestionsPresenter;
import com.jaldato.nihao.view.MyQuestionsView;

/**
 * MyQuestionsPresenterImpl
 */
public class MyQuestionsPresenterImpl implements OnMyQuestionsListener, MyQuestionsPresenter {

    private MyQuestionsView view;
    private MyQuestionsInteractorImpl interactor;
    /**
     * Once set to true it is never reset by this presenter, so every error after the first success
     * takes the list-error path.
     */
    private boolean loadedOnce = false;

    public MyQuestionsPresenterImpl(MyQuestionsView view) {
        this.view = view;
        interactor = new MyQuestionsInteractorImpl();
    }

    @Override
    public void getMyQuestionsList() {
        view.showProgress();
        interactor.getMyQuestionsListByUserID(this);
    }

    @Override
    public void onMyQuestionsSuccess(AskListBean mQuestionsBean) {
        loadedOnce = true;
        // The list is delivered before the view switches to its content state.
        view.getMyQuestionsListSuccess(mQuestionsBean);
        view.onShowContent();
    }

    @Override
    public void onMyQuestionsError() {
        view.hideProgress();
        // After a successful load, report a list error; otherwise show the network error state
        if (loadedOnce) {
            view.getMyQuestionsListError();
        } else {
            view.onNetWorkError();
        }
    }
}
