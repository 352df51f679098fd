/*
 * Callbacks for image translation: uploading the picture and getting the image's text, each with
 * its own success and error.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ImageTranslateBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface OnImageTranslateListener {
    void onGetImageTextSuccess(ImageTranslateBean bean);

    void onGetImageTextError();

    void onUploadPictureSuccess(PictureUploadBean bean);

    void onUploadPictureError();
}
