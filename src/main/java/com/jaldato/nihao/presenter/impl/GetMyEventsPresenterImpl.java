/*
 * Loads, page by page, the events a user hosts or has registered for, and deletes an event. Each
 * request passes this presenter as its listener. Each list callback hides the progress its request
 * showed, then forwards the bean or the failure. Deletion shows no progress and only relays the
 * result.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.MyEventsBean;
import com.jaldato.nihao.model.GetMyEventsInteractor;
import com.jaldato.nihao.model.impl.GetMyEventsInteractorImpl;
import com.jaldato.nihao.model.listener.OnMyEventsListener;
import com.jaldato.nihao.presenter.GetMyEventsPresenter;
import com.jaldato.nihao.view.GetMyEventsView;

public class GetMyEventsPresenterImpl implements OnMyEventsListener,GetMyEventsPresenter {
    private GetMyEventsView view;
    private GetMyEventsInteractor interactor;

    public GetMyEventsPresenterImpl(GetMyEventsView view) {
        this.view = view;
        interactor = new GetMyEventsInteractorImpl();
    }

    @Override
    public void getMyHostingEvents(int userId, int pageIndex) {
        // Progress is shown before the request, so the hideProgress in either callback follows it.
        view.showProgress();
        interactor.getMyHostingEvents(userId, pageIndex,this);
    }

    @Override
    public void getMyRegisteredEvents(int userId, int pageIndex) {
        view.showProgress();
        interactor.getMyRegisteredEvents(userId, pageIndex,this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void getMyHostingEventsSuccess(MyEventsBean bean) {
        // Progress is hidden before the bean is handed over, so the view's success handler runs
        // with progress already gone.
        view.hideProgress();
        view.getMyHostingEventsSuccess(bean);
    }

    @Override
    public void getMyRegisteredEventsSuccess(MyEventsBean bean) {
        view.hideProgress();
        view.getMyRegisteredEventsSuccess(bean);
    }

    @Override
    public void getMyHostingEventsError() {
        view.hideProgress();
        view.getMyHostingEventsFail();
    }

    @Override
    public void getMyRegisteredEventsError() {
        view.hideProgress();
        view.getMyRegisteredEventsFail();
    }

    @Override
    public void deleteEvent(int userId, int eventId) {
        // Unlike the list loads, no progress is shown for deletion.
        interactor.deleteMyEvent(userId,eventId,this);
    }

    @Override
    public void deleteMyEventSuccess() {
        view.deleteMyEventSuccess();
    }

    @Override
    public void deleteMyEventFail() {
        view.deleteMyEventFail();
    }
}
