/*
 * Callbacks for friend search that keep the plain customer list apart from keyword search results;
 * both deliver a SearchFriendsBean and have their own error method.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.SearchFriendsBean;

public interface OnSearchFriendListerner {

    void onGetCustomerListSuccess(SearchFriendsBean searchFriendsBean);

    void onGetCustomerListError();

    void onGetSearchResultListSuccess(SearchFriendsBean searchFriendsBean);

    void onGetSearchResultListError();

}
