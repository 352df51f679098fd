/*
 * Extends BaseView; customer list and follow outcomes, where the customer error passes a position.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.MailListBean;

public interface ImportMailListView extends BaseView {
    void onGetCustomerSuccess(MailListBean mailListBean);
    void onGetCustomerError(int position);
    void onFollowSuccess();
    void onFollowError();
}
