/*
 * Drives the home discussion screen. It loads a post's comment list, adds and deletes comments,
 * fetches post details and deletes a post, each through the interactor with this presenter as
 * callback, then relays the outcome to the view. isFirstLoad decides whether loading shows
 * progress and whether a list error appears as networkError or onGetDiscussListError.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomePostBean;
import com.jaldato.nihao.model.HomeDiscussInteractor;
import com.jaldato.nihao.model.impl.HomeDiscussInteractorImpl;
import com.jaldato.nihao.model.listener.OnHomeDiscussListener;
import com.jaldato.nihao.presenter.HomeDiscussPresenter;
import com.jaldato.nihao.view.HomeDiscussView;

/**
 * 首页评论列表presenter实现
 */
public class HomeDiscussPresenterImpl implements OnHomeDiscussListener,HomeDiscussPresenter {
    private final HomeDiscussView view;
    private final HomeDiscussInteractor interactor;
    /**
     * True until the first successful list load. It stays true after failures, so a retry still
     * shows progress and the full network error.
     */
    private boolean isFirstLoad = true;

    public HomeDiscussPresenterImpl(HomeDiscussView view) {
        this.view = view;
        this.interactor = new HomeDiscussInteractorImpl();

    }

    @Override
    public void getDiscussList(int postId, int userId) {
        // Later reloads of the list run without a progress view.
        if (isFirstLoad) {
            view.showProgress();
        }
        // The list result comes back with a position through onGetDiscussListSuccess.
        interactor.getDiscussList(postId, userId, this);
    }

    @Override
    public void addComment(String content, boolean isPostData, int postId, int commentId, int replyUserId, int toCommentUserId, int toUserId, int position) {
        // All arguments pass through unchanged. The success callback returns the postId rather
        // than the position.
        interactor.addComment(content, isPostData, postId, commentId, replyUserId, toCommentUserId, toUserId, position, this);
    }

    @Override
    public void getPostDetail(int postId, int position) {
        interactor.getPostDetail(postId, position, this);
    }

    @Override
    public void delComment(int commentId, Comment comment, int position) {
        // The position passed here comes back in onDeleteCommentSuccess, so the view can remove
        // that row.
        interactor.delComment(commentId, comment, position, this);
    }

    @Override
    public void delDynamic(int dynamicId, int position) {
        // dynamicId and position both come back in onDelDynamicSuccess.
        interactor.delDynamic(dynamicId, position, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetDiscussListSuccess(int position, CommentListBean bean) {
        // Cleared before the view is called, so any getDiscussList the view starts from its
        // handler already skips the progress view.
        isFirstLoad = false;
        view.onGetDiscussListSuccess(position, bean);
        view.hideProgress();
    }

    @Override
    public void onGetDiscussListError() {
        // Called even when no progress was shown, which covers both first and later loads.
        view.hideProgress();
        // Before any successful load, a failure is shown as a network error; after one, the
        // lighter list error is used.
        if (isFirstLoad) {   //第一次加载
            view.networkError();
        } else {
            view.onGetDiscussListError();
        }
    }

    @Override
    public void onAddCommentSuccess(AddCommentBean addCommentBean, int postId) {
        view.onAddCommentSuccess(addCommentBean,postId);
    }

    @Override
    public void onAddCommentError(int postId) {
        view.onAddCommentError(postId);
    }

    @Override
    public void onGetPostDetailSuccess(HomePostBean bean) {
        view.onGetPostDetailSuccess(bean);
    }

    @Override
    public void onGetPostDetailError(int position) {
        view.onGetPostDetailError(position);
    }

    @Override
    public void onDeleteCommentSuccess(int position) {
        view.onDeleteCommentSuccess(position);
    }

    @Override
    public void onDeleteCommentError() {
        view.onDeleteCommentError();
    }

    @Override
    public void onDelDynamicError() {
        view.onDelDynamicError();
    }

    @Override
    public void onDelDynamicSuccess(int dynamicId, int position) {
        // Both values are handed back so the view can match the removed item.
        view.onDelDynamicSuccess(dynamicId,position);
    }


}
