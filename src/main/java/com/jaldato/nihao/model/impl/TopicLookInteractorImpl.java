/*
 * Loads one page of posts for a set of topic labels and passes the parsed TopicLookBean to the
 * listener given at construction. The request is scoped to the current user and to the city pinyin
 * from LocationPreferences. The RequestParams is created once and reused, so each getTopicData
 * call sets its path and keys on the same object. Transport failures go to resultError.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.bean.gson.TopicLookBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.TopicLookInteractor;
import com.jaldato.nihao.model.listener.OnTopicLookListener;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.UserPreferences;

public class TopicLookInteractorImpl implements TopicLookInteractor {
    OnTopicLookListener listener;
    private RequestParams params;

    public TopicLookInteractorImpl(OnTopicLookListener listener) {
        this.listener = listener;
        params = new RequestParams();
    }

    @Override
    public void getTopicData(String dlb_ids,DiscoverFilterBean filterBean,int pageIndex) {
        params.setPath("dynamic/getDynamicListByLabel.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("city_name", new LocationPreferences().getCityPinYin());
        params.putParam("dlb_id",dlb_ids);
        // Page size is fixed at 20, so callers page through the results with pageIndex alone.
        params.putParam("rows", 20);
        params.putParam("page", pageIndex);
        OkHttpClientManager.postParamsAsync(params, this, TopicLookBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchTopicListResult((TopicLookBean) result);
                    }

                    @Override
                    public void onFailure() {
                        listener.resultError();
                    }

                    public void dispatchTopicListResult(TopicLookBean result) {
                        // There is no success check here: the listener receives the bean whatever
                        // its code and must tell errors apart itself.
                        listener.resultTopicList(result);
                    }
                });
    }
}
