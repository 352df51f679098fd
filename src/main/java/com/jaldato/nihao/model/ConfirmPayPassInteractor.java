/*
 * Declares a single method that sets a pay password, taking the string and a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnConfirmPayPassListener;

public interface ConfirmPayPassInteractor {
    /**
     * 设置支付密码
     * @param payPass
     * @param listener
     */
    void confirmPayPass(String payPass, OnConfirmPayPassListener listener);
}
