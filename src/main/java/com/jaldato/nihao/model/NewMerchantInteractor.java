package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNewMerchantListener;

/**
 * isRefresh travels with page.
 */
public interface NewMerchantInteractor {
    /**
     * 获取新商家列表给页面
     *
     * @param page
     * @param isRefresh
     * @param listener
     */
    void getMerchantList(int page, boolean isRefresh, OnNewMerchantListener listener);
    /**
     * Release point for this instance.
     */
    void  destroy();
}
