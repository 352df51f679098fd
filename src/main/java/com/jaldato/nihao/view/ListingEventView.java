/*
 * ResultBean hands over the event list bean; errorEvent reports failure.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ListingEventBean;

public interface ListingEventView {
    void ResultBean(ListingEventBean listingEventBean);
    void errorEvent();
}
