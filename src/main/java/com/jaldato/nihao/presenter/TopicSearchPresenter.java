/*
 * Declares a hot-topic request, a keyword topic lookup, and adding a label by url.
 */
package com.jaldato.nihao.presenter;

public interface TopicSearchPresenter {
    void getHotTopic();

    void getVagueTopic(String keyWord);

    void addLabel(String url);
}
