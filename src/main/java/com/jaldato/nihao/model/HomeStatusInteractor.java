package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.model.listener.OnHomeStatusListener;

/**
 * getDiscover takes the filter after the listener. delStatus takes a page with the status id.
 * addPraise and delPraise take no listener, so their outcome cannot return through these calls.
 */
public interface HomeStatusInteractor {

    /**
     * 地理位置
     * @param listener
     */
    void location(OnHomeStatusListener listener);
    /**
     * 关注
     * @param page
     * @param listener
     */
    void getFollow(int page, OnHomeStatusListener listener);
    /**
     * Me
     * @param page
     * @param listener
     */
    void getMe(int page, OnHomeStatusListener listener);

    /**
     * 发现
     *
     * @param areaId
     * @param page
     * @param listener
     */
    void getDiscover(int areaId, int page, OnHomeStatusListener listener,DiscoverFilterBean filter);
    /**
     * 删除状态
     * @param statusId
     * @param page
     * @param listener
     */
    void delStatus(int statusId, int page, OnHomeStatusListener listener);

    /**
     * 释放资源
     */
    void destroy();
    /**
     * The result is not reported through this call.
     */
    void addPraise(int statusId);
    void delPraise(int statusId);
}
