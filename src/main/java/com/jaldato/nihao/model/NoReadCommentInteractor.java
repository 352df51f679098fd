package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNoReadCommentListListener;

/**
 * Takes both page and pageSize.
 */
public interface NoReadCommentInteractor {

    /**
     * 获取最新未读评论列表给页面
     *
     * @param page
     * @param pageSize
     * @param listener
     */
    void getNoReadCommentList(int page, int pageSize, OnNoReadCommentListListener listener);
    /**
     * Release point for this instance.
     */
    void destroy();
}
