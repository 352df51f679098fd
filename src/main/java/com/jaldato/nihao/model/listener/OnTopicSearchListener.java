/*
 * Callbacks for topic search and adding a topic: all-topic results echo the keywords, hot topics
 * arrive separately, and errors split into a message error, addRepea and addError.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AddLabelBean;
import com.jaldato.nihao.bean.gson.TopicSearchBean;

/**
 * 包名    com.jaldato.nihao.model.listener
 */
public interface OnTopicSearchListener {

    void resultAllTopic(TopicSearchBean topicSearchBean, String keyWords);

    void resultAddTopic(AddLabelBean addLabelBean);

    void resultHotTopic(TopicSearchBean topicSearchBean);

    void resultError(String msg);

    void addRepea();

    void addError();

}
