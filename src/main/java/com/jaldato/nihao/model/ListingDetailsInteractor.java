package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnListingDeatilsListener;

/**
 * Details and cancel take userId with itemId. The registrant list takes a page instead. All three
 * report on one listener type.
 */
public interface ListingDetailsInteractor {
    /**
     * 获取活动详情
     *
     * @param itemId
     * @param listener
     */
    void getDetailsMessage(int itemId, int userId, OnListingDeatilsListener listener);
    /**
     * 获取报名人
     *
     * @param itemId
     * @param listener
     */
    void getGather(int itemId, int page, OnListingDeatilsListener listener);
    /**
     * 取消活动
     *
     * @param itemId
     * @param listener
     */
    void quxiaoDetails(int itemId, int userId, OnListingDeatilsListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
