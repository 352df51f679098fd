package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.listener.OnImageTranslateListener;

import java.util.ArrayList;

/**
 * 图片翻译功能数据交互类
 */

public interface ImageTranslateInteractor {
    /**
     * 上传图片
     * @param paths
     * @param listener
     */
    void uploadPicture(ArrayList<String> paths, OnImageTranslateListener listener);

    /**
     * 获得图片翻译后的文字
     * @param picture
     * @param listener
     */
    void getImageText(PictureUploadBean picture, OnImageTranslateListener listener);
}
