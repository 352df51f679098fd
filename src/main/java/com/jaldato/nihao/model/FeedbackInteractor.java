package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnFeedbackListener;

import java.util.List;

/**
 * sendFeedback takes no picture argument. Uploads go through the separate uploadPictures call.
 * appType is an int, while type is a String.
 */
public interface FeedbackInteractor {
    /**
     * 提交问题
     * @param appType
     * @param type
     * @param content
     * @param contact
     * @param listener
     */
    void sendFeedback(int appType, String type, String content, String contact, OnFeedbackListener listener);

    /**
     * 上传问题图片
     *
     * @param paths
     * @param listener
     */
    void uploadPictures(List<String> paths, OnFeedbackListener listener);

    /**
     * 释放资源
     */
    void destroy();
}
