/*
 * Runs three server calls about a user's events: a paged list of events the user hosts, a paged
 * list of events the user has joined, and deletion of one event. Each call builds its own
 * RequestParams and posts it with this interactor as the second argument. Each also wraps the
 * listener in its own static callback, which maps a transport failure or a non-success code to the
 * matching error method. destroy passes the same interactor to cancelRequest. These callbacks call
 * the listener with no null check, so every method needs a non-null listener.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.MyEventsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.GetMyEventsInteractor;
import com.jaldato.nihao.model.listener.OnMyEventsListener;

public class GetMyEventsInteractorImpl implements GetMyEventsInteractor {
    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void getMyHostingEvents(int pageNum, int ciID, OnMyEventsListener listener) {
        RequestParams params = new RequestParams();
        // The hosting list goes to the general event list endpoint with type_id fixed at 2, rows
        // fixed at 20 and the given page and user id.
        params.putParam("page", Integer.valueOf(pageNum));
        params.putParam("type_id", (Object) 2);
        params.putParam("ci_id", Integer.valueOf(ciID));
        params.putParam("rows", (Object) 20);
        params.setPath("activityInfo/getActivityInfoList.shtml");
        OkHttpClientManager.postParamsAsync(params, this, MyEventsBean.class, new HostingEventsCallback(this, listener));
    }

    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void getMyRegisteredEvents(int pageNum, int ciId, OnMyEventsListener listener) {
        RequestParams params = new RequestParams();
        // The registered list sends only page and ci_id, with no rows or type_id, so the page size
        // is not set by this request.
        params.setPath("activityParticipate/getParticipantActivity.shtml");
        params.putParam("page", Integer.valueOf(pageNum));
        params.putParam("ci_id", Integer.valueOf(ciId));
        OkHttpClientManager.postParamsAsync(params, this, MyEventsBean.class, new RegisteredEventsCallback(this, listener));
    }

    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void deleteMyEvent(int id, int ciID, OnMyEventsListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("activityInfo/deleteActivityInfo.shtml");
        // ati_id identifies the event to delete and ci_id the requesting user. The reply is parsed
        // as a plain BaseBean because only its code is read.
        params.putParam("ati_id", Integer.valueOf(id));
        params.putParam("ci_id", Integer.valueOf(ciID));
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new DeleteEventCallback(this, listener));
    }

    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    static class HostingEventsCallback implements OkHttpClientManager.Callback {
        final GetMyEventsInteractorImpl interactor;
        final OnMyEventsListener listener;

        HostingEventsCallback(GetMyEventsInteractorImpl interactor, OnMyEventsListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleHostingEvents((MyEventsBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            this.listener.getMyHostingEventsError();
        }

        /**
         * The whole MyEventsBean goes to the listener on success. A non-success code gets the same
         * error call as onFailure, so a caller sees one error path for both.
         */
        public void handleHostingEvents(MyEventsBean response) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                this.listener.getMyHostingEventsSuccess(response);
            } else {
                this.listener.getMyHostingEventsError();
            }
        }
    }

    static class RegisteredEventsCallback implements OkHttpClientManager.Callback {
        final GetMyEventsInteractorImpl interactor;
        final OnMyEventsListener listener;

        RegisteredEventsCallback(GetMyEventsInteractorImpl interactor, OnMyEventsListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleRegisteredEvents((MyEventsBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            this.listener.getMyRegisteredEventsError();
        }

        /**
         * Mirrors the hosting handler but reports through the registered-events methods, so the
         * two lists can load side by side on one listener.
         */
        public void handleRegisteredEvents(MyEventsBean response) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                this.listener.getMyRegisteredEventsSuccess(response);
            } else {
                this.listener.getMyRegisteredEventsError();
            }
        }
    }

    static class DeleteEventCallback implements OkHttpClientManager.Callback {
        final GetMyEventsInteractorImpl interactor;
        final OnMyEventsListener listener;

        DeleteEventCallback(GetMyEventsInteractorImpl interactor, OnMyEventsListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleDeleteEvent((BaseBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            this.listener.deleteMyEventFail();
        }

        /**
         * A successful delete carries no data to the listener. deleteMyEventFail covers both a
         * failed request and a reply with a non-success code.
         */
        public void handleDeleteEvent(BaseBean response) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                this.listener.deleteMyEventSuccess();
            } else {
                this.listener.deleteMyEventFail();
            }
        }
    }
}
