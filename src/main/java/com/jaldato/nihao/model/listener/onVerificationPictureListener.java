/*
 * Callbacks for a verification picture upload and for submitting verification info; unlike the
 * upload failure, the info failure passes a String error code.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.bean.gson.VerificationStatusBean;

public interface onVerificationPictureListener {


    void onVerificationPictureSuccess(PictureUploadBean pictureUploadBean);

    void onVerificationPictureError();

    void onVerificationInfoSuccess(VerificationStatusBean verificationPictureBean);

    void onVerificationInfoError(String errCode);

}
