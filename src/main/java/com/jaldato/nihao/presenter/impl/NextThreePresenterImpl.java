/*
 * Sends a list of user ids to be followed through an interactor and reports success or failure to
 * the view. The destroy method hands cleanup to the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.model.NextThreeInteractor;
import com.jaldato.nihao.model.impl.NextThreeInteractorImpl;
import com.jaldato.nihao.model.listener.OnNextThreeListener;
import com.jaldato.nihao.presenter.NextThreePresenter;
import com.jaldato.nihao.view.NextThreeView;

import java.util.List;

/**
 * NextThreePresenterImpl
 */
public class NextThreePresenterImpl implements OnNextThreeListener, NextThreePresenter {

    private NextThreeView view;
    private NextThreeInteractor interactor;

    public NextThreePresenterImpl(NextThreeView view) {
        this.view = view;
        interactor = new NextThreeInteractorImpl();
    }

    @Override
    public void followFriends(List<Integer> users) {
        // The whole list goes out in one call, and the outcome is a single success or error with
        // no per-user detail.
        interactor.followFriends(users, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onFollowSuccess() {
        view.followSuccess();
    }

    @Override
    public void onFollowError() {
        view.followError();
    }
}
