/*
 * Callbacks delivering the list of supported bank cards, or a failure with no detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.SupportBankCardBean;

public interface OnSupportBankCardListener {

    void getSupportBankCardSuccess(SupportBankCardBean supportBankCardBean);

    void getSupportBankCardFail();
}
