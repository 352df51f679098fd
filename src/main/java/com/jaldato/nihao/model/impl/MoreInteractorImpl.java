/*
 * Loads the tool list for the city saved in LocationPreferences, and re-posts to a caller-supplied
 * URL with the current user id. Both results go to an OnMoreInteractor, and each request is tagged
 * with this instance.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.FieldsBean;
import com.jaldato.nihao.bean.gson.MoreBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.MoreInteractor;
import com.jaldato.nihao.model.listener.OnMoreInteractor;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.UserPreferences;

public class MoreInteractorImpl implements MoreInteractor {

    @Override
    public void moreData(final OnMoreInteractor interactor) {
        RequestParams params = new RequestParams();
        params.setPath("toolInfo/getToolListByCity.shtml");
        // The city id is read from a fresh LocationPreferences on each call, so a changed city
        // takes effect on the next request.
        params.putParam("tlc_city_id", new LocationPreferences().getCityId());
        OkHttpClientManager.postParamsAsync(params, this, MoreBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                deliverMoreBean((MoreBean) result);
            }

            @Override
            public void onFailure() {
                interactor.loadedFailure();
            }

            public void deliverMoreBean(MoreBean bean) {
                // A null MoreBean triggers no callback, and a non-null one is passed on without
                // its response code being checked.
                if (bean != null) {
                    interactor.resultMoreBean(bean);
                }
            }

        });

    }

    @Override
    public void getUrlAgain(String url, final OnMoreInteractor interactor) {
        RequestParams params = new RequestParams();
        // The caller's url is used as given through setPathAndType with type 0, rather than
        // through setPath.
        params.setPathAndType(url, 0);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(params, this, FieldsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                handleUrlAgainResult((FieldsBean) result);
            }

            @Override
            public void onFailure() {
                interactor.getUrlAgainError();
            }

            public void handleUrlAgainResult(FieldsBean bean) {
                // A null bean and a non-success code both lead to getUrlAgainError, so each
                // response produces exactly one of the two callbacks.
                if (bean != null && HttpUtils.isSuccessCode(bean.getCode()))
                    interactor.getUrlAgainSuccess(bean);
                else interactor.getUrlAgainError();
            }

        });
    }

}
