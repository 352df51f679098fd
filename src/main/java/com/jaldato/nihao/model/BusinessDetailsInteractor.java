/*
 * Requests a merchant's details and its paged comment list, both keyed by the same merchantsId and
 * both taking one listener type; destroy is also declared.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnBusinessDetailsFinishListener;

public interface BusinessDetailsInteractor {
    /**
     * 请求商家详情
     */
    void requestDetails(int merchantsId,OnBusinessDetailsFinishListener listener);

    /**
     * 获取商家评论列表
     *
     * @param merchantsId
     * @param page
     * @param listener
     */
    void getMerchantCommentList(int merchantsId, int
            page, int type, OnBusinessDetailsFinishListener listener);

    /**
     * 释放资源
     */
    void destroy();
}
