package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnGetNoReadAskCommentListener;

/**
 * Takes both page and pageSize.
 */
public interface NoReadAskCommentInteractor {
    /**
     * 获取最新未读回答评论列表
     *
     * @param page
     * @param pageSize
     * @param listener
     */
    void getNoReadAskCommentList(int page, int pageSize, OnGetNoReadAskCommentListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
