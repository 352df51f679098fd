/*
 * Result and error callbacks for a listing event request.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ListingEventBean;

public interface OnListingEventListener {
    void ResultEvent(ListingEventBean Bean);

    void errorEvent();
}
