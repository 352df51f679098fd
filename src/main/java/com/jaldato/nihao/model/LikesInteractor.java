package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnGetLikesListener;

/**
 * Takes both page and pageSize.
 */
public interface LikesInteractor {

    /**
     * 获取最新未读点赞列表给页面
     *
     * @param page
     * @param pageSize
     * @param listener
     */
    void getNoReadLikesList(int page, int pageSize, OnGetLikesListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
