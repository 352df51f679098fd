package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnBankCardManageListener;

/**
 * Unbinding needs a mobile and a code besides the card id. bindBankCard takes neither arguments
 * nor a listener.
 */
public interface BankCardManageInteractor {
    /**
     * 获取已绑定银行卡信息
     * @param page
     * @param pageSize
     * @param listener
     */
    void getBindedBankCard(int page, int pageSize, OnBankCardManageListener listener);

    /**
     * 添加银行卡
     */
    void bindBankCard();

    /**
     * 删除银行卡绑定
     * @param cardId
     * @param mobile
     * @param code
     * @param listener
     */
    void unbindBankCard(int cardId, String mobile, String code, OnBankCardManageListener listener);
}
