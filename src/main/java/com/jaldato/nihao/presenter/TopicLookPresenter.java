/*
 * Declares one paged topic request narrowed by a DiscoverFilterBean.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.gson.DiscoverFilterBean;

public interface TopicLookPresenter {
    void getTopicData(String topic, DiscoverFilterBean filter, int page);
}
