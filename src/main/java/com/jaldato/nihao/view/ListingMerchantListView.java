/*
 * Recommended merchants arrive as one MerchantBean, or as a failure with no data.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.MerchantBean;

public interface ListingMerchantListView {
    void onGetRecommendedMerchantSuccess(MerchantBean merchantBeans);
    void onGetRecommendedMerchantFailed();
}
