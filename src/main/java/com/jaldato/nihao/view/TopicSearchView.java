package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AddLabelBean;
import com.jaldato.nihao.bean.gson.TopicSearchBean;

/**
 * Does not extend BaseView. Adding a label has two failure callbacks, and only error(String)
 * carries a message.
 */
public interface TopicSearchView {
    /**
     * addLabelException
     */
    void addLabelError();

    /**
     * addLabelRepeat
     */
    void addLabelRepea();
    /**
     * topicList
     * @param result
     */
    void resultTopic(TopicSearchBean result);
    /**
     * addTopicList
     * @param result
     */
    void resultAddTopic(AddLabelBean result);
    /**
     * hotTopicList
     * @param result
     */
    void resultHotTopic(TopicSearchBean result);
    /**
     * Exception
     * @param Exception
     */
    void error(String Exception);
}
