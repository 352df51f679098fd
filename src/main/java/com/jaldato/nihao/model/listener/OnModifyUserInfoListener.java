/*
 * Callbacks for editing the user: modifying info, completing the user picture, and uploading a
 * picture, where both picture successes return PictureUploadBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface OnModifyUserInfoListener {
    void onModifySuccess();

    void onModifyError();

    void onCompleteUserPictureSuccess(PictureUploadBean bean);

    void onCompleteUserPictureError();

    /**
     * @param bean 图片上传成功的回调
     */
    void onUploadSuccess(PictureUploadBean bean);

    /**
     * 图片上传失败的接口回调
     */
    void onUploadError();
}
