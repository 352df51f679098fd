package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ListingDetailsBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;

/**
 * onCancle is the only outcome without data; onNetworkError tells of a failed request.
 */
public interface OnListingDeatilsListener {
    void onCancle();

    void onGetMessage(ListingDetailsBean bean);

    void onGetGather(ListingEnventDetailsBean bean);

    void onNetworkError();
}
