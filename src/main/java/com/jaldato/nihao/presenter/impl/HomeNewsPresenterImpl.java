/*
 * Loads the news list after an optional Handler delay, loads a news item's comment pages, and adds
 * or deletes comments. Both loads share one isFirstLoad flag. getNewsList resets it from its
 * delay, getNewsDiscuss reads it to decide on progress, and the first successful discussion load
 * clears it. destroy drops pending posts before releasing the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.model.HomeNewsInteractor;
import com.jaldato.nihao.model.impl.HomeNewsInteractorImpl;
import com.jaldato.nihao.model.listener.OnHomeNewsListener;
import com.jaldato.nihao.presenter.HomeNewsPresenter;
import com.jaldato.nihao.view.HomeNewsView;

public class HomeNewsPresenterImpl implements OnHomeNewsListener,HomeNewsPresenter {

    HomeNewsView view;
    HomeNewsInteractor interactor;
    /**
     * The same flag picks the error type for both list and discussion failures, and is passed to
     * the view with discussion results.
     */
    boolean isFirstLoad = true;
    private Handler handler;

    public HomeNewsPresenterImpl(HomeNewsView view) {
        this.view = view;
        interactor = new HomeNewsInteractorImpl();
        handler = new Handler();
    }

    @Override
    public void getNewsList(final int pageIndex, long delay) {
        // A delay of -1 sets the flag to false; any other value sets it to true. For example,
        // getNewsList(1, 300) sets it to true, waits 300 ms, then shows progress.
        isFirstLoad = delay != -1;
        if (delay == -1) {
            //延时为-1时立即执行且不显示进度
            delay = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLoad) {
                    view.showProgress();
                }
                interactor.getNewsList(pageIndex,HomeNewsPresenterImpl.this);
            }
        }, delay);
    }

    @Override
    public void getNewsDiscuss(int postId, int page) {
        // Follows whatever the last getNewsList or discussion success left behind. After
        // getNewsList with -1, no progress is shown here.
        if (isFirstLoad) {
            view.showProgress();
        }
        interactor.getNewsDiscussList(postId, page, this);
    }

    @Override
    public void addComment(String content, int postID, int commentId, boolean isPostData, int replyUserId, int toCommentUserId, int toUserId) {
        interactor.addComment(content, postID, commentId, isPostData, replyUserId, toCommentUserId, toUserId,this);
    }

    @Override
    public void delComment(int commentId, Comment comment, int position) {
        interactor.delComment(commentId, comment, position, this);
    }


    @Override
    public void onGetNewsListSuccess(HomeNewsBean bean) {
        // Progress is hidden before the bean is passed on. Success does not clear isFirstLoad;
        // only a discussion success does.
        view.hideProgress();
        view.onGetNewsListSuccess(bean);
    }

    @Override
    public void onGetNewsListError() {
        view.hideProgress();
        // With the flag true, the failure is shown as a network error; otherwise it is shown as a
        // list error.
        if (isFirstLoad) {
            view.networkError();
        } else {
            view.onGetNewsListError();
        }
    }

    @Override
    public void onGetNewsDiscussListSuccess(int position, CommentListBean bean) {
        view.hideProgress();
        // The flag is passed before it is cleared, so the view knows whether this is the first
        // page of discussion.
        view.onGetNewsDiscussListSuccess(position,bean,isFirstLoad);
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    @Override
    public void onGetNewsDiscussListError() {
        view.hideProgress();
        if (isFirstLoad) {
            view.networkError();
        } else {
            view.onGetNewsDiscussListError();
        }
    }

    @Override
    public void onAddCommentSuccess(AddCommentBean bean, int toUserId) {
        view.onAddCommentSuccess(bean, toUserId);

    }

    @Override
    public void onAddCommentError(int toUserId) {
        view.onAddCommentError(toUserId);
    }


    @Override
    public void onDeleteCommentError() {
        view.onDeleteCommentError();
    }

    @Override
    public void onDeleteCommentSuccess(int position) {
        view.onDeleteCommentSuccess(position);
    }

    @Override
    public void destroy() {
        // Removes the delayed news load if it is still queued, so it cannot reach the view after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }
}
