package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.AddLabelBean;
import com.jaldato.nihao.bean.gson.TopicSearchBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.TopicSearchInteractor;
import com.jaldato.nihao.model.listener.OnTopicSearchListener;
import com.jaldato.nihao.ui.activity.TopicSearchActivity;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Hot topics, topics matching a keyword, and adding a new topic. A failed list request reports
 * which list failed (TopicSearchActivity.HOT_ACTION or SEARCH_ACTION) through resultError.
 */
public class TopicSearchInteractorImpl implements TopicSearchInteractor {

    @Override
    public void getHotTopic(final OnTopicSearchListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.RECOMMEND_LABEL_LIST_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(params, this, TopicSearchBean.class, new OkHttpClientManager.Callback<TopicSearchBean>() {
            @Override
            public void onResponse(TopicSearchBean response) {
                if (HttpUtils.isSuccessCode(String.valueOf(response.getCode()))) {
                    listener.resultHotTopic(response);
                } else {
                    listener.resultError(TopicSearchActivity.HOT_ACTION);
                }
            }

            @Override
            public void onFailure() {
                listener.resultError(TopicSearchActivity.HOT_ACTION);
            }
        });
    }

    @Override
    public void getVagueTopic(final OnTopicSearchListener listener, final String topicName) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.ALL_LABEL_LIST_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("lbi_name", topicName);
        OkHttpClientManager.postParamsAsync(params, this, TopicSearchBean.class, new OkHttpClientManager.Callback<TopicSearchBean>() {
            @Override
            public void onResponse(TopicSearchBean response) {
                if (HttpUtils.isSuccessCode(String.valueOf(response.getCode()))) {
                    listener.resultAllTopic(response, topicName);
                } else {
                    listener.resultError(TopicSearchActivity.SEARCH_ACTION);
                }
            }

            @Override
            public void onFailure() {
                listener.resultError(TopicSearchActivity.SEARCH_ACTION);
            }
        });
    }

    /**
     * A refused add (the name exists already) is reported as addRepea, a failed request as
     * addError.
     */
    @Override
    public void addLabel(final OnTopicSearchListener listener, String topicName) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.ADD_LABEL_URL);
        params.putParam("lbi_name", topicName);
        OkHttpClientManager.postParamsAsync(params, this, AddLabelBean.class, new OkHttpClientManager.Callback<AddLabelBean>() {
            @Override
            public void onResponse(AddLabelBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.resultAddTopic(response);
                } else {
                    listener.addRepea();
                }
            }

            @Override
            public void onFailure() {
                listener.addError();
            }
        });
    }
}
