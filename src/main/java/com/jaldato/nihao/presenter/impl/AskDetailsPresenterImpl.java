/*
 * Loads an ask entry, then its comments, and forwards comment, best-answer and delete actions to
 * one interactor. getAskDetails issues the details request; its success callback starts the first
 * comment request, and only the comment callbacks hide the progress on that path.
 * commentListLoaded records that comments have arrived once and is never cleared, which keeps
 * later reloads silent: no progress indicator and no network-error screen. The remaining actions
 * pass straight through, and their callbacks only forward results to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.model.AskDetailsInteractor;
import com.jaldato.nihao.model.impl.AskDetailsInteractorImpl;
import com.jaldato.nihao.model.listener.OnAskDetailsListener;
import com.jaldato.nihao.presenter.AskDetailsPresenter;
import com.jaldato.nihao.view.AskDetailsView;

public class AskDetailsPresenterImpl implements OnAskDetailsListener, AskDetailsPresenter {
    private final AskDetailsInteractor interactor;
    private final AskDetailsView view;
    /**
     * Set true by the first successful comment list and never reset for this presenter's lifetime.
     */
    private boolean commentListLoaded = false;

    /**
     * langTag and answerMode configure the interactor only; the presenter keeps neither.
     */
    public AskDetailsPresenterImpl(int langTag, boolean answerMode, AskDetailsView view) {
        this.view = view;
        interactor = new AskDetailsInteractorImpl(langTag, answerMode);
    }

    @Override
    public void getAskDetails() {
        // Progress is shown only until comments have loaded once; later refreshes happen without
        // it.
        if (!commentListLoaded) {
            view.showProgress();
        }
        interactor.getAskDetails(this);
    }

    @Override
    public void setBeatAnswer(int langTag) {
        interactor.setBeatAnswer(langTag, this);
    }

    @Override
    public void sendComment(String content, boolean isAnonymous, int contentTag, int authorId, int refId, int langTag) {
        interactor.sendComment(content, isAnonymous, contentTag, authorId, refId, langTag, this);
    }

    @Override
    public void deleteComment(Comment comment, int adapterPosition) {
        interactor.deleteComment(comment, adapterPosition, this);
    }

    @Override
    public void getAskCommentList(int currentOffset) {
        interactor.getAskCommentList(currentOffset, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetAskDetailsSuccess(AskDetailsBean askDetailsBean) {
        // The first comment request uses offset 1 and is issued before the view gets the details;
        // progress is not hidden here but in the comment callbacks.
        interactor.getAskCommentList(1, this);
        view.onGetAskDetailsSuccess(askDetailsBean);
    }

    @Override
    public void onGetAskDetailsError() {
        // Progress is hidden even on reloads; the network-error screen appears only while nothing
        // has loaded yet.
        view.hideProgress();
        if (!commentListLoaded) {
            view.onNetwork();
        }
    }

    @Override
    public void onGetAskCommentListSuccess(CommentListBean commentListBean) {
        // Marks the first successful comment load, which turns later failures into silent ones.
        commentListLoaded = true;
        view.hideProgress();
        view.onGetAskCommentListSuccess(commentListBean);
    }

    @Override
    public void onGetAskCommentListError() {
        view.hideProgress();
        // After one successful comment load, a failed page leaves the existing content without an
        // error screen.
        if (!commentListLoaded) {
            view.onNetwork();
        }
    }

    @Override
    public void onSendCommentSuccess(AddCommentBean addCommentBean, int authorId, int position) {
        view.onSendCommentSuccess(addCommentBean, authorId, position);
    }

    @Override
    public void onSendCommentError(int remainNum, int position) {
        view.onSendCommentError(remainNum, position);
    }

    @Override
    public void onDeleteCommentSuccess(Comment comment, int position) {
        view.onDeleteCommentSuccess(comment, position);
    }

    @Override
    public void onDeleteCommentError() {
        view.onDeleteCommentError();
    }

    @Override
    public void onSetBeatAnswerSuccess() {
        view.onSetBeatAnswerSuccess();
    }

    @Override
    public void onSetBeatAnswerError() {
        view.onSetBeatAnswerError();
    }

    @Override
    public void deleteAskItem(int id) {
        // Unlike getAskDetails, deleting always shows progress, whether or not comments have
        // loaded.
        view.showProgress();
        interactor.deleteAskItem(id, this);
    }

    @Override
    public void onDeleteAskItemSuccess() {
        view.hideProgress();
        view.onDeleteAskItemSuccess();
    }

    @Override
    public void onDeleteAskItemError() {
        view.hideProgress();
        view.onDeleteAskItemError();
    }
}
