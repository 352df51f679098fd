/*
 * Extends BaseView with fetching bound cards, binding, unbinding and a password error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.BaseBean;

public interface BankCardManageView extends BaseView {
    void getBindedBankCardsSuccess(BankCardBean bankCardBean);
    void getBindedBankCardsFail();
    void bindBankCardSuccess(BaseBean baseBean);
    void bindBankCardFail();
    /**
     * The unbind success passes the card number that was unbound alongside the response bean.
     */
    void unbindBankCardSuccess(BaseBean baseBean, String bankCardNum);
    void unbindBankCardFail();
    /**
     * Has no parameters, so no bean reaches the view in this case, unlike the unbind success.
     */
    void passwordError();
}
