/*
 * Complete user info outcome; success carries a PictureUploadBean.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface NextTwoView {
    void completeUserInfoSuccess(PictureUploadBean pictureUploadBean);
    void completeUserInfoError();
}
