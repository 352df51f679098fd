package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnAskCategoryListener;

/**
 * 问答分类
 */
public interface AskCategoryInteractor {

    /**
     *
     * @param categoryId
     * @param autoRefresh
     * @param onAskCategoryListener
     */
    void getAskCategoryList(int categoryId, boolean autoRefresh, OnAskCategoryListener onAskCategoryListener);

    /**
     * 释放资源
     */
    void destroy();
}
