/*
 * Fetches one page of the top-customer list for the current user and reports it through
 * `OnHomeTopListener`, as success or error according to the response code. The request is tagged
 * with this instance so `destroy()` can cancel it.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.HomeTopBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.HomeTopInteractor;
import com.jaldato.nihao.model.listener.OnHomeTopListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * TopModel
 */

public class HomeTopInteractorImpl implements HomeTopInteractor {

    /**
     * Network failure and a non-success code both end in `onGetTopListError`. Only a success code
     * reaches `onGetTopListSuccess`.
     */
    @Override
    public void getTopList(final int page, final OnHomeTopListener listener) {


        RequestParams requestParams = new RequestParams();
        requestParams.setPath("customer/getTopCustomer.shtml");
        // The page size depends on the page number: page 1 asks for 18 rows, and every later page
        // asks for 21, e.g. page 3 asks for 21.
        requestParams.putParam("rows", page == 1 ? 18 : 21);
        requestParams.putParam("page", page);
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());

        OkHttpClientManager.postParamsAsync(requestParams, this, HomeTopBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {

                handleTopList((HomeTopBean) object);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetTopListError();
                }
            }

            public void handleTopList(HomeTopBean homeTopBean) {

                if (listener != null) {
                    if (HttpUtils.isSuccessCode(homeTopBean.getCode())) {

                        listener.onGetTopListSuccess(homeTopBean);
                    } else {
                        listener.onGetTopListError();
                    }

                }

            }
        });
    }

    @Override
    public void destroy() {
        // Cancels any pending top-list request tagged with this instance.
        OkHttpClientManager.cancelRequest(this);
    }
}
