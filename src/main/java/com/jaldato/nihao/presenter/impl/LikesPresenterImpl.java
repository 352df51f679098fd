/*
 * Loads unread likes a page at a time: getLikesList posts the request on a Handler, optionally
 * after a delay, and the interactor answers through the OnGetLikesListener callbacks that this
 * presenter forwards to the view. The withDelay flag left by the last call controls both the
 * progress display and which error the view receives.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.NoReadLikesBean;
import com.jaldato.nihao.model.LikesInteractor;
import com.jaldato.nihao.model.impl.LikesInteractorImpl;
import com.jaldato.nihao.model.listener.OnGetLikesListener;
import com.jaldato.nihao.presenter.LikesPresenter;
import com.jaldato.nihao.view.LikesView;

public class LikesPresenterImpl implements OnGetLikesListener, LikesPresenter {
    boolean withDelay = false;
    LikesInteractor interactor = new LikesInteractorImpl();
    LikesView view;
    private Handler handler;

    public LikesPresenterImpl(LikesView view) {
        this.view = view;
        handler = new Handler();
    }

    @Override
    public void getLikesList(final int page, final int rows, long delay) {
        // For example, delay 300 waits 300 ms, shows progress and on failure reports
        // onNetworkError; delay -1 runs at once, shows nothing and reports onGetLikeListError.
        withDelay = (delay != -1);
        final long showProgressTime = (delay == -1) ? 0 : delay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (withDelay) {
                    view.showProgress();
                }
                interactor.getNoReadLikesList(page, rows, LikesPresenterImpl.this);
            }
        }, showProgressTime);
    }

    @Override
    public void destory() {
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }

    @Override
    public void onGetLikeListSuccess(NoReadLikesBean bean) {
        view.hideProgress();
        view.onGetLikeListSuccess(bean);
    }

    @Override
    public void onGetLikeListError() {
        view.hideProgress();
        if (withDelay) {
            view.onNetworkError();
        } else {
            view.onGetLikeListError();
        }
    }
}
