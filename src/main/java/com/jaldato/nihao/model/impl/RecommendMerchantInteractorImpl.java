/*
 * Fetches pages of recommended merchants for the stored city, adding stored coordinates when both
 * are present. One RequestParams is built in the constructor and reused for every getMerchantList
 * call, which changes only the page. MerchantListCallback sends errors to either onInitError or
 * onGetMerchantError depending on the isInit flag of that call.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.RecommendMerchantInteractor;
import com.jaldato.nihao.model.listener.OnNewMerchantListener;
import com.jaldato.nihao.utils.LocationPreferences;

public class RecommendMerchantInteractorImpl implements RecommendMerchantInteractor {

    /**
     * Shared by every call: city and coordinates are read once from LocationPreferences at
     * construction, so later location changes need a new interactor.
     */
    private final RequestParams params;

    public RecommendMerchantInteractorImpl() {
        params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoRecommendList.shtml");
        LocationPreferences locationPreferences = new LocationPreferences();
        params.putParam("mhi_city", locationPreferences.getCity());
        String lat = locationPreferences.getLatitude();
        String lon = locationPreferences.getLongitude();
        // The coordinates are sent only when both strings are non-empty; with just one stored,
        // neither is sent.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            params.putParam("ci_gpslat", lat);
            params.putParam("ci_gpslong", lon);
        }
        params.putParam("rows", 20);
    }

    @Override
    public void getMerchantList(int page, final boolean isInit, final OnNewMerchantListener listener) {
        // Replaces the page value from the previous call on the same shared params, 20 rows per
        // page.
        params.putParam("page", page);
        OkHttpClientManager.postParamsAsync(params, this, ListingMerchantsBean.class, new MerchantListCallback(this, listener, isInit));
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    /**
     * isInit picks the error method: a failed first load goes to onInitError, a failed later page
     * to onGetMerchantError. Success uses one method either way.
     */
    static class MerchantListCallback implements OkHttpClientManager.Callback {
        final RecommendMerchantInteractorImpl interactor;
        final boolean isInit;
        final OnNewMerchantListener listener;

        MerchantListCallback(RecommendMerchantInteractorImpl interactor, OnNewMerchantListener listener, boolean isInit) {
            this.interactor = interactor;
            this.listener = listener;
            this.isInit = isInit;
        }

        @Override
        public void onFailure() {
            if(listener != null) {
                if(isInit)
                    listener.onInitError();
                else
                    listener.onGetMerchantError();
            }
        }

        @Override
        public void onResponse(Object obj) {
            handleMerchantList((ListingMerchantsBean)obj);
        }

        /**
         * A non-success code is routed just like a network failure, by isInit.
         */
        public void handleMerchantList(ListingMerchantsBean bean) {
            if(listener != null) {
                if(HttpUtils.isSuccessCode(bean.getCode()))
                    listener.onGetMerchantSuccess(bean);
                else if(isInit)
                    listener.onInitError();
                else
                    listener.onGetMerchantError();
            }
        }
    }
}
