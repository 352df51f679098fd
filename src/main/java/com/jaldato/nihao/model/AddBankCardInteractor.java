package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnAddBankCardListener;

/**
 * One listener receives the results of both the bank lookup and the add-card request, so its
 * handler must tell the two apart.
 */
public interface AddBankCardInteractor {
    /**
     * 根据卡号提取银行信息
     * @param bankCardNum
     * @param listener
     */
    void getBankInfoByCardNum(String bankCardNum, OnAddBankCardListener listener);

    /**
     * 添加银行卡
     * @param bankCardNum
     * @param name
     * @param mobile
     * @param bankName
     * @param listener
     */
    void addBankCard(String bankCardNum, String name, String mobile, String bankName, OnAddBankCardListener listener);

}
