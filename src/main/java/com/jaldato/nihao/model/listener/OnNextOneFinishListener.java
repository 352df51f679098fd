/*
 * Callbacks for uploading a head portrait and completing user info, both returning
 * PictureUploadBean on success.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface OnNextOneFinishListener {
    void onUploadHeadPortraitSuccess(PictureUploadBean bean);

    void onUploadHeadPortraitError();

    void onCompleteUserInfoSuccess(PictureUploadBean bean);

    void onCompleteUserInfoError();
}
