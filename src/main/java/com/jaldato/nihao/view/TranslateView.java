/*
 * Callbacks for text translation, whose success also receives a text string, and for extracting
 * text from a picture, each with its own error callback.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ImageTranslateBean;
import com.jaldato.nihao.bean.gson.TranslateBean;

public interface TranslateView {
    void onTranslateSuccess(TranslateBean translate, String text);
    void onTranslateError();

    void getPictureGetTextSuccess(ImageTranslateBean picturesList);
    void getPictureGetTextError();

}
