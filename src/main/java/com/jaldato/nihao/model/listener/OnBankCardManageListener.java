/*
 * Callbacks for listing bound bank cards and for unbinding or binding one; passwordError is an
 * outcome separate from the plain failures.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.BaseBean;

public interface OnBankCardManageListener {
    void getBindedBankCardSuccess(BankCardBean bean);

    void getBindedBankCardFail();



    /**
     * Unbind success carries the id beside the response to say which card it concerns.
     */
    void unbindBankCardSuccess(BaseBean response, String id);

    void unbindBankCardFail();

    void bindBankCardSuccess(BaseBean base);

    void bindBankCardFail();

    void passwordError();
}
