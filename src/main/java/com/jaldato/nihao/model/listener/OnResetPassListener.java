/*
 * Reset callbacks in two steps, confirming the old password and then setting a new one; each step
 * reports a success bean or a failure.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BaseBean;

public interface OnResetPassListener {

    void confirmOldPassFail();

    void confirmOldPassSuccess(BaseBean baseBean);

    void setNewPassFail();

    void setNewPassSuccess(BaseBean baseBean);
}
