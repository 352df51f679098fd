/*
 * Callbacks for a friend-search screen: a customer list and a search result list each arrive as a
 * SearchFriendsBean, with separate error callbacks and one for network failure.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.SearchFriendsBean;

/***
 * 搜索好友
 */
public interface SearchFriendView extends BaseView{
    /**
     * getCustomersList
     *
     * @param customersList
     */
    void onGetCustomerListSuccess(SearchFriendsBean customersList);

    void onGetCustomerListError();

    void networkError();
    void onGetSearchResultListSuccess(SearchFriendsBean result);

    void onGetResultListError();
}
