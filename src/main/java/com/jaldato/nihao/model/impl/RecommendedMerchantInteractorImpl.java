/*
 * Requests recommended merchants for a city, location and merchant type, and reports the result to
 * the listener passed at construction. RecommendedMerchantCallback reads that listener through its
 * interactor reference.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.RecommendedMerchantInteractor;
import com.jaldato.nihao.model.listener.OnRecommendedMerchantListener;

public class RecommendedMerchantInteractorImpl implements RecommendedMerchantInteractor {

    OnRecommendedMerchantListener listener;

    public RecommendedMerchantInteractorImpl(OnRecommendedMerchantListener listener){
        this.listener = listener;
    }

    /**
     * Every argument is sent as given, with no empty or zero checks, and unlike
     * RecommendMerchantInteractorImpl no page or rows are added.
     */
    @Override
    public void getRecommendMerchantList(String ci_city, String ci_gpslat, String ci_gpslong, int merchantTypeId) {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoRecommendList.shtml");
        params.putParam("mhi_city", ci_city);
        params.putParam("ci_gpslat", ci_gpslat);
        params.putParam("ci_gpslong", ci_gpslong);
        params.putParam("mhi_mhc_id", merchantTypeId);
        OkHttpClientManager.postParamsAsync(params, this, MerchantBean.class, new RecommendedMerchantCallback(this));
    }

    static class RecommendedMerchantCallback implements OkHttpClientManager.Callback {
        final RecommendedMerchantInteractorImpl interactor;

        RecommendedMerchantCallback(RecommendedMerchantInteractorImpl interactor) {
            this.interactor = interactor;
        }

        @Override
        public void onFailure() {
            if(interactor.listener != null)
                interactor.listener.onGetRecommendedMerchantFailed();
        }

        @Override
        public void onResponse(Object obj) {
            handleRecommendedMerchant((MerchantBean)obj);
        }

        /**
         * Success needs a code accepted by HttpUtils.isSuccessCode; any other code goes to
         * onGetRecommendedMerchantFailed, the same method used for a network failure.
         */
        public void handleRecommendedMerchant(MerchantBean bean) {
            if(interactor.listener != null) {
                if(HttpUtils.isSuccessCode(bean.getCode()))
                    interactor.listener.onGetRecommendedMerchantSuccess(bean);
                else
                    interactor.listener.onGetRecommendedMerchantFailed();
            }
        }
    }
}
