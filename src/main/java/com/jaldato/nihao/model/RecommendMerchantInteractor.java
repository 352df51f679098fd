/*
 * Requests a paged merchant list with a refresh flag, using OnNewMerchantListener, and declares
 * destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNewMerchantListener;

public interface RecommendMerchantInteractor {
    void getMerchantList(int page,boolean isRefresh,OnNewMerchantListener onNewMerchantListener);
    void  destroy();
}
