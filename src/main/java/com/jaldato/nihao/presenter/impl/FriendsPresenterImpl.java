/*
 * Fetches user info for one id or for a list of ids through a single interactor method, told apart
 * by a boolean flag. Success and error reach the view without any payload.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.model.impl.FriendsInteractorImpl;
import com.jaldato.nihao.model.listener.OnFriendsFinishListener;
import com.jaldato.nihao.presenter.FriendsPresenter;
import com.jaldato.nihao.view.FriendsMessageView;

public class FriendsPresenterImpl implements OnFriendsFinishListener,FriendsPresenter {
    private FriendsMessageView view;
    private FriendsInteractorImpl interactor;

    public FriendsPresenterImpl(FriendsMessageView view) {
        this.view = view;
        interactor = new FriendsInteractorImpl();
    }

    @Override
    public void getUserInfo(String userId) {
        // false marks a single id; getUserInfoList passes true with the same method for a string
        // of several ids.
        interactor.getUserInfo(userId,false,this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void getUserInfoList(String userIds) {
        interactor.getUserInfo(userIds,true,this);
    }

    @Override
    public void onGetUserInfoSuccess() {
        view.onGetUserInfoSuccess();
    }

    @Override
    public void onGetUserInfoError() {
        view.onGetUserInfoError();
    }
}
