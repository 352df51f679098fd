/*
 * Requests a page of latest comments after an optional delay and forwards the outcome to the view,
 * logging each step. The request runs inside a Handler post; the withDelay flag from the latest
 * call decides whether progress is shown, and both callbacks hide progress before delivering the
 * result.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.model.LatestCommentInteractor;
import com.jaldato.nihao.model.impl.LatestCommentInteractorImpl;
import com.jaldato.nihao.model.listener.OnLatestCommentListener;
import com.jaldato.nihao.presenter.LatestCommentPresenter;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.LatestCommentView;

public class LatestCommentPresenterImpl implements OnLatestCommentListener, LatestCommentPresenter {
    LatestCommentInteractor interactor;
    LatestCommentView view;
    boolean withDelay = false;
    private Handler handler;

    public LatestCommentPresenterImpl(LatestCommentView latestView) {
        interactor = new LatestCommentInteractorImpl(this);
        this.view = latestView;
        handler = new Handler();
    }

    @Override
    public void requestLatestComments(final int page, final int pageSize, final String sortName, long delay) {
        // A delay of -1 runs the post at once with no progress; any other value, 0 included, waits
        // that many milliseconds and shows progress.
        withDelay = (delay != -1);
        long showDelay = (delay == -1) ? 0 : delay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request is sent before showProgress, so the progress call follows it within
                // the same run.
                interactor.requestLatestComment(page, pageSize, sortName);
                if (withDelay && view != null) {
                    MyLog.e("LatestComment", "Show Progress");
                    view.showProgress();
                }
            }
        }, showDelay);
    }

    @Override
    public void onGetLatestCommentListSuccess(CommentListBean bean) {
        MyLog.e("LatestComment", "Get Latest Comment Succeed");
        if (view != null) {
            view.hideProgress();
            view.onRequestLatestCommentListSuccess(bean);
        }
    }

    @Override
    public void onGetLatestCommentListError() {
        if (view != null) {
            view.hideProgress();
            view.onRequestLatestCommentListFailed();
            MyLog.e("LatestComment", "Get Latest Comment Failed");
        }
    }
}
