package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnMyEventsListener;

/**
 * Both list calls pair page with keyId. deleteMyEvent carries the list position along with the
 * item id.
 */
public interface GetMyEventsInteractor {
    /**
     * 获取用户发起的活动数据
     * @param page
     * @param listener
     */
    void getMyHostingEvents(int page,int keyId, OnMyEventsListener listener);

    /**
     * 获取我报名的活动列表给页面
     *
     * @param page
     * @param keyId
     * @param listener
     */
    void getMyRegisteredEvents(int page,int keyId, OnMyEventsListener listener);

    /**
     * 删除活动
     * @param itemId
     * @param position
     * @param listener
     */
    void deleteMyEvent(int itemId, int position, OnMyEventsListener listener);
    /**
     * Release point for this instance.
     */
    void destroy();
}
