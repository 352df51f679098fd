/*
 * Fetches the full list of cities from the server for a single caller-supplied listener. The reply
 * is cast to AllCityBean and goes to the success callback only when its code passes
 * HttpUtils.isSuccessCode; otherwise, and on network failure, the error callback runs. destroy
 * cancels any request still tagged with this interactor.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.LiveCityInteractor;
import com.jaldato.nihao.model.listener.OnLiveCityFinishListener;

public class LiveCityInteractorImpl implements LiveCityInteractor {

    @Override
    public void getAllCity(final OnLiveCityFinishListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("area/getAllCity.shtml");

        // The listener is captured per call rather than stored, so overlapping calls each report
        // to their own listener.
        OkHttpClientManager.postParamsAsync(params, this, AllCityBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                AllCityBean allCityBean = (AllCityBean) object;
                handleAllCity(allCityBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetAllCityError();
                }
            }

            // A null listener makes the reply be ignored, and a non-success code is reported the
            // same way as a network failure.
            public void handleAllCity(AllCityBean allCityBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(allCityBean.getCode())) {
                        listener.onGetAllCitySuccess(allCityBean);
                    } else {
                        listener.onGetAllCityError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
