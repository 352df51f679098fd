/*
 * Sends feedback with a subject, a picture list and content, plus a destroy hook.
 */
package com.jaldato.nihao.presenter;

import java.util.List;

public interface FeedBackPresenter {


    void sendFeedBack(String subject, List<String> pictureList, String content);

    void destroy();
}
