/*
 * Receives a topic list result, or a bare error signal that carries no details.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.TopicLookBean;

public interface TopicLookView {
    /**
     * topicList
     * @param result
     */
    void resultTopicList(TopicLookBean result);
    void error();
}
