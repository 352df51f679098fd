/*
 * Links a ListingEventView with a ListingEventPresenterImpl. The constructor builds the presenter
 * with this object as its OnListingEventListener. get_EventJson forwards the request to the
 * presenter, and ResultEvent and errorEvent pass whatever reaches them straight to the view.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ListingEventBean;
import com.jaldato.nihao.model.ListingEventInteractor;
import com.jaldato.nihao.model.listener.OnListingEventListener;
import com.jaldato.nihao.presenter.ListingEventPresenter;
import com.jaldato.nihao.presenter.impl.ListingEventPresenterImpl;
import com.jaldato.nihao.view.ListingEventView;

public class ListingEventInteractorImpl implements ListingEventInteractor, OnListingEventListener
{
    private ListingEventView view;

    private ListingEventPresenter presenter;

    public ListingEventInteractorImpl(ListingEventView listingEventView)
    {
        view = listingEventView;
        // Created here rather than injected, so each instance owns one presenter that is tied back
        // to itself.
        presenter = new ListingEventPresenterImpl(this);
    }

    @Override
    public void get_EventJson(String userId,int ati_id)
    {
        presenter.getEventData(userId,ati_id);
    }

    @Override
    public void ResultEvent(ListingEventBean bean)
    {
        view.ResultBean(bean);
    }

    @Override
    public void errorEvent()
    {
        view.errorEvent();
    }
}
