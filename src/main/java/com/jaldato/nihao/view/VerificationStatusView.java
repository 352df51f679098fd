/*
 * Delivers the verification status as a VerificationStatusBean, or signals that fetching it
 * failed.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.VerificationStatusBean;

public interface VerificationStatusView extends BaseView {
    void getVerificationInfoSuccess(VerificationStatusBean verificationStatus);

    void getVerificationInfoFailure();
}
