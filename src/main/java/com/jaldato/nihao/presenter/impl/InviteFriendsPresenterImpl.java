/*
 * Invites a mobile contact through the interactor, which was built with this presenter as
 * listener; progress is shown before the request and hidden on either result. Every view call is
 * guarded by a null check, so a null view only skips the UI updates while the request still runs.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.model.InviteFriendsInteractor;
import com.jaldato.nihao.model.impl.InviteFriendsInteractorImpl;
import com.jaldato.nihao.model.listener.InviteFriendsListener;
import com.jaldato.nihao.presenter.InviteFriendsPresenter;
import com.jaldato.nihao.view.InviteFriendsView;

public class InviteFriendsPresenterImpl implements InviteFriendsListener, InviteFriendsPresenter {


    private InviteFriendsView view;
    private InviteFriendsInteractor interactor;

    public InviteFriendsPresenterImpl(InviteFriendsView view) {
        this.view = view;
        this.interactor = new InviteFriendsInteractorImpl(this);
    }

    @Override
    public void inviteMobileContact(String mobileContact) {
        if (view != null) {
            view.showProgress();
        }
        interactor.inviteMobileContact(mobileContact);
    }

    @Override
    public void destroy() {
        // Only the interactor is released; the view reference is kept.
        interactor.destroy();
    }

    @Override
    public void onInviteMobileContactSuccess() {
        if (view != null) {
            view.hideProgress();
            view.onInviteMobileContactSuccess();
        }
    }

    @Override
    public void onInviteMobileContactFailed() {
        if (view != null) {
            view.hideProgress();
            view.onInviteMobileContactFailed();
        }
    }
}
