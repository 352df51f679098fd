/*
 * Requests a page of event listings directly over HTTP rather than through an interactor: it
 * builds RequestParams for the activity list endpoint and hands the ListingEventBean response or a
 * failure to the listener given at construction.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.ListingEventBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.listener.OnListingEventListener;
import com.jaldato.nihao.presenter.ListingEventPresenter;
import com.jaldato.nihao.utils.UserPreferences;

public class ListingEventPresenterImpl implements ListingEventPresenter {
    OnListingEventListener listener;

    public ListingEventPresenterImpl(OnListingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void getEventData(String city_name, int page) {
        RequestParams params = new RequestParams();
        params.setUrl("activityInfo/getActivityInfoList.shtml");
        // The current user's id is sent as ci_id, with a fixed page size of 20 rows and type_id 1.
        params.put("ci_id", Integer.valueOf(UserPreferences.getUserId()));
        params.put("page", Integer.valueOf(page));
        params.put("city_name", (Object) city_name);
        params.put("rows", Integer.valueOf(20));
        params.put("type_id", Integer.valueOf(1));
        OkHttpClientManager.request(params, this, ListingEventBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to ListingEventBean, the class given to request.
                handleResponse((ListingEventBean) response);
            }

            @Override
            public void onFailure() {
                listener.errorEvent();
            }

            public void handleResponse(ListingEventBean listingEventBean) {
                listener.ResultEvent(listingEventBean);
            }
        });
    }
}
