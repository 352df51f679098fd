/*
 * Loads a page of the home top list: getTopList schedules the interactor request on a Handler, and
 * the interactor answers through the OnHomeTopListener callbacks, which this presenter forwards to
 * the view. The withDelay flag left by the last getTopList call decides whether progress is shown
 * and which error the view receives.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.HomeTopBean;
import com.jaldato.nihao.model.HomeTopInteractor;
import com.jaldato.nihao.model.impl.HomeTopInteractorImpl;
import com.jaldato.nihao.model.listener.OnHomeTopListener;
import com.jaldato.nihao.presenter.HomeTopPresenter;
import com.jaldato.nihao.view.HomeTopView;

public class HomeTopPresenterImpl implements OnHomeTopListener, HomeTopPresenter {

    HomeTopView view;
    HomeTopInteractor interactor;
    boolean withDelay = false;
    private Handler handler;

    public HomeTopPresenterImpl(HomeTopView view) {
        this.view = view;
        this.interactor = new HomeTopInteractorImpl();
        handler = new Handler();
    }

    @Override
    public void getTopList(final int pageIndex, long delay) {
        // Any delay other than -1, including 0, counts as a delayed load; -1 runs at once, shows
        // no progress and reports failure through onGetTopListError.
        withDelay = (delay != -1);
        final long showProgressTime = (delay == -1) ? 0 : delay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (withDelay) {
                    view.showProgress();
                }
                interactor.getTopList(pageIndex, HomeTopPresenterImpl.this);
            }
        }, showProgressTime);
    }

    @Override
    public void onGetTopListSuccess(HomeTopBean list) {
        view.onGetTopListSuccess(list);
        view.hideProgress();
    }

    @Override
    public void onGetTopListError() {
        view.hideProgress();
        if (withDelay) {
            view.networkError();
        } else {
            view.onGetTopListError();
        }
    }

    @Override
    public void destroy() {
        // Drops a scheduled request that has not run yet, so the interactor is not called after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }


}
