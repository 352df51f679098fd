/*
 * Loads the ask category list for a merchant, with a refresh flag, plus a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface AskCategoryPresenter {

    void getAskCategoryList(int merchantId, boolean isRefresh);

    void destroy();
}
