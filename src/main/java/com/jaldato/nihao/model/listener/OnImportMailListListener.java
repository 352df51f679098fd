/*
 * Callbacks for importing a mail list and for following; the load error carries an int type.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.MailListBean;

public interface OnImportMailListListener {
    void onGetCustomerSuccess(MailListBean bean);

    void onGetCustomerError(int type);

    void onFollowSuccess();

    void onFollowError();

}
