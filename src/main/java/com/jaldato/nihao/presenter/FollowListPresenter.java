/*
 * Fetches a user's follow list by page and page size since an update time.
 */
package com.jaldato.nihao.presenter;

public interface FollowListPresenter {

    void getFollowList(int fromUserId, int page, int pageSize, long updateTime);


    void destroy();
}
