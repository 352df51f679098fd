/*
 * Callbacks delivering recommended merchants as a MerchantBean, or a failure without detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.MerchantBean;

public interface OnRecommendedMerchantListener {

    void onGetRecommendedMerchantSuccess(MerchantBean merchantBean);

    void onGetRecommendedMerchantFailed();
}
