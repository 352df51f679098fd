/*
 * Loads pages of newly added merchants, 20 rows to a page, for the city stored in
 * LocationPreferences. One RequestParams is built in the constructor and reused, and only its page
 * entry changes between calls, so the city is read once when the object is created. Results and
 * errors go to the listener given for each call, and destroy cancels through this instance, which
 * is the tag of every request.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NewMerchantInteractor;
import com.jaldato.nihao.model.listener.OnNewMerchantListener;
import com.jaldato.nihao.utils.LocationPreferences;

public class NewMerchantInteractorImpl implements NewMerchantInteractor {

    /**
     * Built once, holding the path, city and row count; getMerchantList only replaces its page
     * entry.
     */
    private final RequestParams params;

    public NewMerchantInteractorImpl() {
        params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoNewAddList.shtml");
        params.putParam("mhi_city", new LocationPreferences().getCity());
        params.putParam("rows", 20);
    }

    @Override
    public void getMerchantList(int page, boolean isInit, OnNewMerchantListener listener) {
        // This overwrites the previous page value, so calling with page 1 and then page 2 sends
        // page 2 with the same city and rows.
        params.putParam("page", page);
        OkHttpClientManager.postParamsAsync(params, this, ListingMerchantsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((ListingMerchantsBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    // isInit chooses the error, for a network failure as for a non-success code.
                    if (isInit) {
                        listener.onInitError();
                    } else {
                        listener.onGetMerchantError();
                    }
                }
            }

            // Success is reported the same way for the first load and for later pages; only the
            // error callback depends on isInit.
            public void handleBean(ListingMerchantsBean bean) {
                if (listener == null) return;
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    listener.onGetMerchantSuccess(bean);
                } else if (isInit) {
                    listener.onInitError();
                } else {
                    listener.onGetMerchantError();
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
