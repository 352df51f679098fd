/*
 * Requests one page of recommended merchants for a city and hands the parsed MerchantBean to an
 * OnMerchantListener, with this instance as the request tag.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.MerchantInteractor;
import com.jaldato.nihao.model.listener.OnMerchantListener;

public class MerchantInteractorImpl implements MerchantInteractor {

    @Override
    public void upLoadMerchant(String city, String nation, String language, final OnMerchantListener listener, int pageNum) {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoRecommendList.shtml");
        params.putParam("mhi_city", city);
        params.putParam("page", pageNum);
        // Each page holds at most 20 rows, so successive pageNum values step through the
        // recommendations in blocks of 20.
        params.putParam("rows", 20);
        OkHttpClientManager.postParamsAsync(params, this, MerchantBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                deliverMerchants((MerchantBean) result);
            }

            @Override
            public void onFailure() {

            }

            public void deliverMerchants(MerchantBean bean) {
                // The bean is passed on without any check of its response code, and the listener
                // must be non-null.
                listener.onUpLoadMerchant(bean);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
