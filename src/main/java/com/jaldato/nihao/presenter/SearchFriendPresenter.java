/*
 * Declares two paged user searches, one by hot label and coordinates, one by name, gender, age and
 * nationality, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface SearchFriendPresenter {
    void getCustomerList(int page, String homeHotlable, int pageSize, int ulat, long ulng);

    void getSearchResultList(int page, int pageSize, int uid, String userName, int userGender, int age, long nationality);

    void destroy();
}
