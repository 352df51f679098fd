/*
 * Fetches one page of participants for an event and passes the reply bean straight to the
 * listener. Pages hold a fixed 10 rows and the page number comes from the caller. The reply code
 * is not checked here, so the listener receives accepted and rejected replies alike.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.EventGuestBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.EventGuestInteractor;
import com.jaldato.nihao.model.listener.OnEventGuestInteractor;

public class EventGuestInteractorImpl implements EventGuestInteractor {
    OnEventGuestInteractor listener;

    public EventGuestInteractorImpl(OnEventGuestInteractor listener) {
        this.listener = listener;
    }

    @Override
    public void selGuest(String ati_id, String ci_id, int page) {
        // ati_id and ci_id stay strings and are sent as given.
        RequestParams params = new RequestParams();
        params.setPath("activityParticipate/getParticipantPeople.shtml");

        params.putParam("ati_id", ati_id);
        params.putParam("ci_id", ci_id);
        params.putParam("rows", 10);
        params.putParam("page", page);

        OkHttpClientManager.postParamsAsync(params, EventGuestInteractorImpl.this, EventGuestBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                EventGuestBean bean = (EventGuestBean) object;
                handleResult(bean);
            }

            @Override
            public void onFailure() {

            }

            public void handleResult(EventGuestBean bean) {
                listener.returnBean(bean);
            }
        });
    }
}
