package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnFollowlistListener;

/**
 * userId selects whose follow list is read, so it need not be the current user.
 */
public interface FollowListInteractor {
    /**
     * 获取关注列表给页面
     *
     * @param userId
     * @param page
     * @param pageSize
     * @param onFollowlistListener
     */
    void getFollowList(int userId, int page, int pageSize, OnFollowlistListener onFollowlistListener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
