/*
 * Reports the verification status after uploading verification pictures, or a failure with a
 * message string.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.VerificationStatusBean;

public interface VerificationPictureView extends BaseView {
    void uploadVerificationSuccess(VerificationStatusBean verificationStatus);

    void uploadVerificationFailure(String msg);
}
