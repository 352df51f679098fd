/*
 * Callbacks for sending and verifying a check code, plus a separate numberAlreadyRegistered
 * outcome.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BaseBean;

public interface OnCheckCodeListener {

    void onSendCheckCodeSuccess(BaseBean base);

    void onSendCheckCodeError();

    void onVerifyCodeSuccess();

    void onVerifyCodeError();

    void numberAlreadyRegistered();
}
