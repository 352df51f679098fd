/*
 * Callbacks delivering the current verification status as a VerificationStatusBean, or an error
 * with no detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.VerificationStatusBean;

public interface onVerificationStatusListener {
    void onVerificationStatusSuccess(VerificationStatusBean verificationStatusBean);

    void onVerificationStatusError();
}
