/*
 * Callbacks for completing user info, returning a PictureUploadBean on success.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface OnNextTwoFinishListener {
    void onCompleteUserInfoSuccess(PictureUploadBean bean);

    void onCompleteUserInfoError();
}
