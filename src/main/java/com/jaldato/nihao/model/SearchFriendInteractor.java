package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnSearchFriendListerner;

public interface SearchFriendInteractor {

  /**
   * 查询手机通讯录
   * @param userId		用户ID
   * @param keyword
   * @param page
   * @param rows			每页显示条数
   * @param listener
   */
  public void getCustomerList(int userId, String keyword, int page, int rows, OnSearchFriendListerner listener);

  /**
   * 查询搜索列表
   * @param page
   * @param rows
   * @param pageIndex
   * @param provide_resource_name
   * @param type					0可以问（即要），1可以说（即给）
   * @param searchType
   * @param listener
   */
  public void getSearchResultList(int page, int rows, int pageIndex, String provide_resource_name, int type, int searchType, OnSearchFriendListerner listener);

  void destroy();

}
