/*
 * Runs a paged news search through an interactor that was given this presenter at construction,
 * and passes the results to the view. The interactor reports back through the listener methods
 * here, and only the success callback reaches the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.model.NewsSearchInteractor;
import com.jaldato.nihao.model.impl.NewsSearchInteractorImpl;
import com.jaldato.nihao.model.listener.OnNewsSearchInteractor;
import com.jaldato.nihao.presenter.NewsSearchPresenter;
import com.jaldato.nihao.view.NewsSearchView;

/**
 * NewsSearchPresenterImpl
 */
public class NewsSearchPresenterImpl implements OnNewsSearchInteractor, NewsSearchPresenter {

    private NewsSearchInteractor interactor;
    private NewsSearchView view;

    public NewsSearchPresenterImpl(NewsSearchView view) {
        this.view = view;
        interactor = new NewsSearchInteractorImpl(this);
    }

    @Override
    public void getNewsResultList(int pageNo,String search) {
        // Page number and search text are passed through unchanged. The result arrives later in
        // onGetNewsListSuccess.
        interactor.getNewsResultList(pageNo,search);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onGetNewsListSuccess(HomeNewsBean homeNewsBean) {
        view.onGetNewsListSuccess(homeNewsBean);
    }

    @Override
    public void onGetCustomerListError() {

    }

    @Override
    public void onGetSearchResultListError() {

    }
}
