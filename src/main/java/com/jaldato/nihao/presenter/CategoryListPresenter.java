/*
 * Requests the filter conditions together with the list, or the list alone under filters such as
 * city, category, sort, price, rating, keyword and open state.
 */
package com.jaldato.nihao.presenter;

public interface CategoryListPresenter {

    void requestConditionAndList(int initLat, int merchantCategoryId, int doRefresh);

    void requestList(int doRefresh, int cityId, int categoryId, int sort, int avg_price, int rating, String keyWord, int init, String rankName, boolean isOpen);

    void onDestroy();

}
