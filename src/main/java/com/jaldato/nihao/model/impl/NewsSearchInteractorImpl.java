/*
 * Searches news by keyword for the current user, 20 rows to a page, and passes each parsed
 * HomeNewsBean to the listener fixed at construction. Each call builds fresh RequestParams, keeps
 * them in a field, and logs their GET form before posting.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NewsSearchInteractor;
import com.jaldato.nihao.model.listener.OnNewsSearchInteractor;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class NewsSearchInteractorImpl implements NewsSearchInteractor {
    OnNewsSearchInteractor listener;
    private RequestParams params;

    public NewsSearchInteractorImpl(OnNewsSearchInteractor listener) {
        this.listener = listener;
    }

    @Override
    public void getNewsResultList(int page, String key) {
        params = new RequestParams();
        params.setPath("news/getNewsList.shtml");
        params.putParam("rows", 20);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("page", page);
        params.putParam("ni_keyword", key);
        // This logs the parameters as a GET URL, but the request itself is still sent as a POST.
        MyLog.e("TAG", params.buildGetUrl());
        OkHttpClientManager.postParamsAsync(params, this, HomeNewsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((HomeNewsBean) response);
            }

            @Override
            public void onFailure() {

            }

            // The bean goes to onGetNewsListSuccess without any check of its response code, so the
            // listener has to deal with non-success codes.
            public void handleBean(HomeNewsBean bean) {
                listener.onGetNewsListSuccess(bean);
            }
        });

    }
}
