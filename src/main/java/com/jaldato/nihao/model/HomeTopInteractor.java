/*
 * Requests a paged top list through a listener, and declares destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnHomeTopListener;

public interface HomeTopInteractor {
    /**
     * 置顶获取活动列表给页面
     *
     * @param page
     */
    void getTopList(int page, OnHomeTopListener listener);
    void  destroy();
}
