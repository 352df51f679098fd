/*
 * Loads a merchant's details and its paged comment list, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface BusinessDetailsPresenter {

    void requestDetails(int merchantId);

    void getMerchantCommentList(int merchantId, int page, int pageSize);

    void onDestroy();

}
