/*
 * Loads one page of the follow list after an optional delay posted on a Handler, and shows
 * progress only for delayed requests. The result goes to the view. destroy cancels any pending
 * post before releasing the interactor, so a late load cannot start after the screen is gone.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.model.FollowListInteractor;
import com.jaldato.nihao.model.impl.FollowlistInteractorImpl;
import com.jaldato.nihao.model.listener.OnFollowlistListener;
import com.jaldato.nihao.presenter.FollowListPresenter;
import com.jaldato.nihao.view.FollowListView;

public class FollowListPresenterImpl implements OnFollowlistListener,FollowListPresenter {
    FollowListView view;
    FollowListInteractor interactor;
    private Handler handler;
    /**
     * Set from the delay of the latest getFollowList call. It is read when the posted task runs
     * and again when an error arrives, to choose between networkError and onGetFollowListError.
     */
    boolean showProgress = false;

    public FollowListPresenterImpl(FollowListView view) {
        this.view = view;
        interactor = new FollowlistInteractorImpl();
        handler = new Handler();

    }

    @Override
    public void getFollowList(final int pageIndex, final int pageSize, final int listType, long delay) {
        // A delay of -1 means run now without progress; any other value, including 0, shows
        // progress. For example, a delay of 500 waits half a second and then shows progress.
        showProgress = delay != -1;
        //延时为-1时立即执行且不显示进度
        if (delay == -1) {
            delay = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showProgress) {
                    view.showProgress();
                }
                interactor.getFollowList(pageIndex, pageSize, listType,FollowListPresenterImpl.this);
            }
        }, delay);

    }


    @Override
    public void destroy() {
        // Passing null removes every pending callback and message on this handler, so a queued
        // load never runs after destroy.
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }

    @Override
    public void onGetFollowlistSuccess(FollowListBean bean) {
        view.onGetFollowListSuccess(bean);
        view.hideProgress();
    }

    @Override
    public void onGetFollowListError() {
        view.hideProgress();
        if (showProgress) {
            view.networkError();
        } else {
            view.onGetFollowListError();
        }

    }
}
