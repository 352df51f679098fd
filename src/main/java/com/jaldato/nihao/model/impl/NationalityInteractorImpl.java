/*
 * Fetches the full country list with one POST that has no parameters and reports the result to the
 * listener given for each call. A success code delivers the NationalityBean, while a non-success
 * code and a transport failure both call onGetAllCountryError. The request is tagged with this
 * instance, which destroy also passes to cancelRequest.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.NationalityBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NationalityInteractor;
import com.jaldato.nihao.model.listener.OnNationalityFinishListener;

public class NationalityInteractorImpl implements NationalityInteractor {

    @Override
    public void getAllCountry(OnNationalityFinishListener listener) {
        RequestParams p = new RequestParams();
        p.setPath("area/getAllCountry.shtml");
        OkHttpClientManager.postParamsAsync(p, this, NationalityBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((NationalityBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetAllCountryError();
                }
            }

            public void handleBean(NationalityBean bean) {
                // With a null listener the parsed result is dropped without any callback.
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetAllCountrySuccess(bean);
                    } else {
                        listener.onGetAllCountryError();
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
