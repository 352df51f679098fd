package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnAskListListener;

/**
 * Only the two non-home list calls take a pageSize. The home variants leave page size to the
 * implementation.
 */
public interface AskListInteractor {
    /**
     * 获取最新问答列表给页面
     *
     * @param page
     * @param pageSize
     * @param areaCode
     * @param listener
     */
    void getAskList(int page, int pageSize, String areaCode, int cityCode, OnAskListListener listener);


    /**
     * 获取最热问答列表给页面
     *
     * @param page
     * @param pageSize
     * @param areaCode
     * @param listener
     */
    void getHotAskList(int page, int pageSize, String areaCode, OnAskListListener listener);

    /**
     * Takes a page but no pageSize. areaCode is a String and cityCode an int.
     */
    void getHomeAskList(int page, String areaCode, int cityCode, OnAskListListener listener);

    /**
     * The hot variants take no cityCode, so only areaCode narrows them.
     */
    void getHomeHotAskList(int page, String areaCode, OnAskListListener listener);
    /**
     * Release point for this instance.
     */
    void  destroy();
}
