/*
 * Publishes a new event and loads the event categories through an interactor that was given this
 * object as its listener. publishMyEvent shows progress and the publish callbacks hide it. The
 * category request runs without progress. Each callback logs its outcome and touches the view only
 * when the reference is not null.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.CreateEventParams;
import com.jaldato.nihao.bean.gson.CreateEventGetCategoryBean;
import com.jaldato.nihao.model.CreateEventInteractor;
import com.jaldato.nihao.model.impl.CreateEventInteractorImpl;
import com.jaldato.nihao.model.listener.OnCreateEventListener;
import com.jaldato.nihao.presenter.CreateEventPresenter;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.CreateEventView;

public class CreateEventPresenterImpl implements OnCreateEventListener,CreateEventPresenter{

    private CreateEventView createEventView;
    private CreateEventInteractor createEventInteractor;

    public CreateEventPresenterImpl(CreateEventView createEventView) {
        this.createEventView = createEventView;
        // The listener is fixed at construction, so publishMyEvent and getEventCategory pass only
        // their own data.
        createEventInteractor = new CreateEventInteractorImpl(this);
    }

    @Override
    public void publishMyEvent(CreateEventParams params) {
        createEventView.showProgress();
        createEventInteractor.publishMyEvent(params);
    }

    @Override
    public void getEventCategory() {
        createEventInteractor.getEventCategory();
    }

    @Override
    public void onPublishEventSuccess() {
        MyLog.e("Create Event-->", "Post Success");
        if(createEventView != null) {
            // Progress is hidden only in the publish callbacks, to match showProgress in
            // publishMyEvent.
            createEventView.hideProgress();
            createEventView.onPostSuccess();
        }
    }

    @Override
    public void onGetEventCategorySuccess(CreateEventGetCategoryBean getCategoryBean) {
        MyLog.e("Create Event-->", "Get Category Success");
        if(createEventView != null) {
            createEventView.onGetEventCategorySuccess(getCategoryBean);
        }
    }

    @Override
    public void onPublishEventFailed() {
        MyLog.e("Create Event-->", "Post Failed");
        if(createEventView != null) {
            createEventView.hideProgress();
            createEventView.onPostFailed();
        }
    }

    @Override
    public void onGetEventCategoryFailed() {
        // A category failure does not hide progress, since getEventCategory never shows it.
        MyLog.e("Create Event-->", "Get Category Failed");
        if(createEventView != null) {
            createEventView.onGetEventCategoryFailed();
        }
    }
}
