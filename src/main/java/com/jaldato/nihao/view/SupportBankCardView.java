/*
 * Delivers the list of supported bank cards, or signals that fetching it failed.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.SupportBankCardBean;

public interface SupportBankCardView extends BaseView {
    void getSupportBankCardSuccess(SupportBankCardBean supportBankCard);

    void getSupportBankCardFail();
}
