/*
 * Callbacks for sending feedback and for uploading a picture, whose success returns a
 * PictureUploadBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface OnFeedbackListener {
    void onSendFeedBackSuccess();

    void onSendFeedBackError();

    void onUploadSuccess(PictureUploadBean bean);

    void onUploadError();

}
