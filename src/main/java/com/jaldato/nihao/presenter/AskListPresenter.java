/*
 * Loads ask lists either for one merchant or for the home feed, each with an initial load and a
 * paged load, plus a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface AskListPresenter {

    void initAskList(int merchantId, int page, int pageSize, String keyWord);

    void getAskListByPage(int merchantId, int page, String keyWord, int doRefresh);

    void initHomeAskList(int page, int pageSize, String Type, boolean isRefresh);

    void getHomeAskListByPage(int page, String Type, int doRefresh);

    void destroy();

}
