/*
 * Passes guest selections to the interactor and adds the guest it returns to the view. upGuest
 * forwards the category, guest id and count to selGuest. The interactor, created with this object
 * as its listener, answers through returnBean.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.EventGuestBean;
import com.jaldato.nihao.model.EventGuestInteractor;
import com.jaldato.nihao.model.impl.EventGuestInteractorImpl;
import com.jaldato.nihao.model.listener.OnEventGuestInteractor;
import com.jaldato.nihao.presenter.EvetnGuestPresenter;
import com.jaldato.nihao.view.EventGuestView;

public class EventGuestPresenterImpl implements OnEventGuestInteractor,EvetnGuestPresenter{

    private EventGuestView eventGuestView;
    private EventGuestInteractor eventGuestInteractor;

    public EventGuestPresenterImpl(EventGuestView eventGuestView) {
        this.eventGuestView = eventGuestView;
        eventGuestInteractor = new EventGuestInteractorImpl(this);
    }

    @Override
    public void upGuest(String category, String guestID, int guests) {
        // No result is returned here. The interactor delivers it later through returnBean.
        eventGuestInteractor.selGuest(category, guestID, guests);
    }

    @Override
    public void returnBean(EventGuestBean guest) {
        eventGuestView.addGuest(guest);
    }
}
