/*
 * Callbacks delivering a topic list as a TopicLookBean, or an error with no detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.TopicLookBean;

/**
 * 包名    com.jaldato.nihao.model.listener
 */
public interface OnTopicLookListener {

    void resultTopicList(TopicLookBean topicLookBean);

    void resultError();
}
