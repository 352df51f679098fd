/*
 * Extends BaseView; photo upload returns a PictureUploadBean, while the info modification outcome
 * carries nothing.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface ModifyUserInfoView extends BaseView {
    void onUploadUserPhotoSuccess(PictureUploadBean pictureUploadBean);
    void onUploadUserPhotoError();
    void onModifyUserInfoSuccess();
    void onModifyUserInfoError();
}
