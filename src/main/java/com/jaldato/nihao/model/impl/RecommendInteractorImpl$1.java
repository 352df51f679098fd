package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;

class RecommendInteractorImpl$1 implements OkHttpClientManager.Callback {
    final RecommendInteractorImpl interactor;

    RecommendInteractorImpl$1(RecommendInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onFailure() {
        if(interactor.listener != null)
            interactor.listener.onGetRecommendListError();
    }

    @Override
    public void onResponse(Object o) {
        handleRecommend((RecommendBean)o);
    }

    public void handleRecommend(RecommendBean bean) {
        if(interactor.listener != null) {
            if(HttpUtils.isSuccessCode(bean.getCode()))
                interactor.listener.onGetRecommendListSuccess(bean);
            else
                interactor.listener.onGetRecommendListError();
        }
    }
}
