/*
 * Requests a page of suggested people for the current user and shows the outcome on the view.
 * getPeoplyList reads the user id from UserPreferences, shows progress and calls the interactor
 * with this presenter as listener. The callbacks hide progress; a successful result is then routed
 * by whether it holds any rows.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.model.PeopleYouMayKnowInteractor;
import com.jaldato.nihao.model.impl.PeopleYouMayKnowInteractorImpl;
import com.jaldato.nihao.model.listener.OnPeopleYouMayKnowListener;
import com.jaldato.nihao.presenter.PeopleYouMayKnowPresenter;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.PeopleYouMayKnowView;

public class PeopleYouMayKnowPresenterImpl
        implements OnPeopleYouMayKnowListener, PeopleYouMayKnowPresenter {

    private PeopleYouMayKnowInteractor interactor;
    private PeopleYouMayKnowView view;

    public PeopleYouMayKnowPresenterImpl(PeopleYouMayKnowView view) {
        interactor = new PeopleYouMayKnowInteractorImpl();
        this.view = view;
    }

    @Override
    public void getPeoplyList(final boolean reset,final int start,final String keyword,
                              final int type, final String city, final String sex) {

        final int userId = UserPreferences.getCurrentUserId();
        view.showProgress();
        // A reset ignores start, keyword and type and sends -1, "" and 0 instead, but still
        // applies city and sex. Both branches pass the same fixed 6 to the interactor.
        if(reset){
            interactor.getPeopleList(String.valueOf(userId), 6, -1, "", 0,city,sex, this);
        }else{
            interactor.getPeopleList(String.valueOf(userId), 6, start, keyword, type,city,sex, this);
        }

    }

    @Override
    public void getPeopleListSuccess(FollowListBean followListBean) {
        view.hideProgress();

        // Zero rows goes to emptyPeopleList instead of getPeopleListSuccess, so the view never
        // receives an empty bean as a success.
        if (followListBean.getResult().getRows().size() == 0) {
            view.emptyPeopleList();
        } else {
            view.getPeopleListSuccess(followListBean);
        }
    }

    @Override
    public void getPeopleListError() {
        view.hideProgress();
        view.getPeopleListError();
    }
}
