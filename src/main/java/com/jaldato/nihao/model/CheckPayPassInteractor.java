/*
 * Declares a single method that takes a pay password string and a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnCheckPayPassListener;

public interface CheckPayPassInteractor {
    /**
     * 检查支付密码
     * @param payPass
     * @param listener
     */
    void checkPayPass(String payPass, OnCheckPayPassListener listener);
}
