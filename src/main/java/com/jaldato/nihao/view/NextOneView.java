/*
 * Completing user info and uploading a head portrait both return PictureUploadBean on success.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface NextOneView {
    void completeUserInfoSuccess(PictureUploadBean pictureUploadBean);
    void completeUserInfoError();
    void uploadHeadPortraitSuccess(PictureUploadBean pictureUploadBean);
    void uploadHeadPortraitError();
}
