/*
 * Listing detail results: getGather receives the event details bean and getMessage the listing
 * details bean, beside cancle and networkError.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ListingDetailsBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;

public interface ListingDetailsView {
    void cancle();
    void getGather(ListingEnventDetailsBean listingEnventDetailsBean);
    void getMessage(ListingDetailsBean listingDetailsBean );
    void networkError();
}
