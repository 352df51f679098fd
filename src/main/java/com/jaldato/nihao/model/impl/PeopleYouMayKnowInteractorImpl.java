/*
 * Requests recommended friends in one of two modes and hands the parsed FollowListBean to a
 * listener. With pageType 6 it filters by city, country area and sex. Any other pageType sends the
 * GPS position instead. Each filter is added only when it holds a usable value, and the instance
 * is the request's tag so destroy can cancel it.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.PeopleYouMayKnowInteractor;
import com.jaldato.nihao.model.listener.OnPeopleYouMayKnowListener;

public class PeopleYouMayKnowInteractorImpl implements PeopleYouMayKnowInteractor {
    @Override
    public void getPeopleList(String userId, int pageType, int sex, String city, int area
            , String latitude, String longitude, final OnPeopleYouMayKnowListener listener) {

        RequestParams params = new RequestParams();
        params.setPath("customer/getRecommendFriend.shtml");
        params.putParam("ci_id" , (Object) userId);
        params.putParam("recommendType" , pageType);

        // Only the optional filters depend on the mode, since ci_id and recommendType are always
        // sent. Example: pageType 6 with an empty city, area 0 and sex 1 adds only ci_sex=1.
        if (pageType == 6) {
            if (!TextUtils.isEmpty(city)) {
                params.putParam("ci_city_id" , (Object) city);
            }
            if (area > 0) {
                params.putParam("ci_country_id" , area);
            }
            // Zero passes this check, so only a negative sex leaves the filter out.
            if (sex >= 0) {
                params.putParam("ci_sex" , sex);
            }
        }else {
            // Coordinates go only as a pair: if either is empty, neither is sent.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                params.putParam("ci_gpslat" , (Object) latitude);
                params.putParam("ci_gpslong" , (Object) longitude);
            }
        }

        OkHttpClientManager.postParamsAsync(params , this , FollowListBean.class , new OkHttpClientManager.Callback<FollowListBean>() {
            @Override
            public void onResponse(FollowListBean followListBean) {
                handleResult(followListBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.getPeopleListError();
                }
            }

            public void handleResult(FollowListBean followListBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(followListBean.getCode())) {
                        listener.getPeopleListSuccess(followListBean);
                    }else {
                        listener.getPeopleListError();
                    }
                }
            }
        });

    }

    /**
     * Cancels through OkHttpClientManager using this instance, the same object getPeopleList
     * passes as its tag.
     */
    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
