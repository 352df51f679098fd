/*
 * Wraps three requests about one activity id and one customer id. Each request goes to its own
 * server path and is parsed into its own bean type. Each routes its reply to a different listener
 * method: onGetMessage, onGetGather or onCancle. All three pass this object to postParamsAsync,
 * and destroy hands that same object to cancelRequest.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ListingDetailsBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ListingDetailsInteractor;
import com.jaldato.nihao.model.listener.OnListingDeatilsListener;

/**
 * Each method takes its listener per call. A failed request of any of them reaches the listener's
 * onNetworkError.
 */
public class ListingDetailsInteractorImpl implements ListingDetailsInteractor {

    @Override
    public void getDetailsMessage(int ati_id, int mUI_id, final OnListingDeatilsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("activityParticipate/participateInActivities.shtml");
        requestParams.putParam("atp_ati_id", ati_id);
        // mUI_id is sent under the key atp_ci_id here, while getGather sends the same kind of id
        // under ci_id.
        requestParams.putParam("atp_ci_id", mUI_id );

        OkHttpClientManager.postParamsAsync(requestParams, this, ListingDetailsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                // The raw Callback delivers an Object. The cast depends on
                // ListingDetailsBean.class having been given to postParamsAsync as the parse
                // target.
                ListingDetailsBean bean = (ListingDetailsBean) object;
                handleResponse(bean);
            }

            @Override
            public void onFailure() {
                listener.onNetworkError();
            }

            public void handleResponse(ListingDetailsBean bean) {
                // The bean reaches onGetMessage whatever code it carries, so the listener has to
                // check the code itself.
                listener.onGetMessage(bean);
            }
        });
    }

    @Override
    public void getGather(int ati_id, int mUI_id, final OnListingDeatilsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("activityInfo/getActivityInfoById.shtml");
        requestParams.putParam("ati_id", ati_id);
        requestParams.putParam("ci_id", mUI_id );

        OkHttpClientManager.postParamsAsync(requestParams, this, ListingEnventDetailsBean.class, new OkHttpClientManager.Callback<ListingEnventDetailsBean>() {
            @Override
            public void onResponse(ListingEnventDetailsBean object) {
                handleResponse(object);
            }

            @Override
            public void onFailure() {
                listener.onNetworkError();
            }

            public void handleResponse(ListingEnventDetailsBean listingEnventDetailsBean) {
                // As in getDetailsMessage, any parsed reply goes to onGetGather without a code
                // check.
                listener.onGetGather(listingEnventDetailsBean);
            }
        });
    }

    @Override
    public void destroy() {
        // All three methods passed this same object to postParamsAsync, so a single call here is
        // given the requests of every method.
        OkHttpClientManager.cancelRequest(this);
    }

    @Override
    public void quxiaoDetails(int id, int mui_id, final OnListingDeatilsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("activityParticipate/canceActivities.shtml");
        // Uses the same two keys as getDetailsMessage, but posts to the cancel path and parses
        // into ListingEnventDetailsBean.
        requestParams.putParam("atp_ati_id", id);
        requestParams.putParam("atp_ci_id", mui_id);

        // onCancle fires only when the server answers code 0, that is when it cancelled.
        OkHttpClientManager.postParamsAsync(requestParams, this,  ListingEnventDetailsBean.class, new OkHttpClientManager.Callback<ListingEnventDetailsBean>() {
            @Override
            public void onResponse(ListingEnventDetailsBean object) {
                handleResponse(object);
            }

            @Override
            public void onFailure() {
                listener.onNetworkError();
            }

            public void handleResponse(ListingEnventDetailsBean listingEnventDetailsBean) {
                // Any code other than 0 produces no callback at all. Only a transport or parse
                // failure reaches onNetworkError.
                if (listingEnventDetailsBean.getCode() == 0) {
                    listener.onCancle();
                }
            }
        });
    }


}
