package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnOtherUserPostListener;

/**
 * userId selects whose posts are listed.
 */
public interface OtherUserPostInteractor {

    /**
     * 获取帖子列表
     * @param userId
     * @param page
     * @param pageSize
     * @param listener
     */
    void getPostList(int userId, int page, int pageSize, OnOtherUserPostListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
