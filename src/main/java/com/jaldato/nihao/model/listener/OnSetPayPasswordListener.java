/*
 * Reports whether setting the payment password succeeded, passing the server's BaseBean on
 * success.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BaseBean;

public interface OnSetPayPasswordListener {

    void setPaymentPasswordSuccess(BaseBean bean);

    void setPaymentPasswordError();
}
