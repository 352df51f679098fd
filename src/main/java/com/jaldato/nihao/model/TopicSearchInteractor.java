/*
 * Declares three topic calls that share one listener type: hot topics, getVagueTopic by name, and
 * adding a label by topic name.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnTopicSearchListener;

public interface TopicSearchInteractor {

  void getHotTopic(OnTopicSearchListener listener);
  void getVagueTopic(OnTopicSearchListener listener, String topicName);
  void addLabel(OnTopicSearchListener listener,String topicName);
  
}
