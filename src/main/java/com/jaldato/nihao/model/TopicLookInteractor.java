/*
 * Declares loading topic data by keyword and DiscoverFilterBean filter, with an isMoreNumber flag.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.gson.DiscoverFilterBean;

public interface TopicLookInteractor {

  void getTopicData(String keyword, DiscoverFilterBean filterBean, int isMoreNumber);

}
