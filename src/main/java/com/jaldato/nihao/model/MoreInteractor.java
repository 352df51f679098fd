/*
 * Loads data and fetches a URL again by name; both calls take a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnMoreInteractor;

public interface MoreInteractor {
    void moreData(OnMoreInteractor onMoreInteractor);
    void getUrlAgain(String name,OnMoreInteractor onMoreInteractor);
}
