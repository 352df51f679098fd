/*
 * Fetches one page of a topic's content. getTopicData passes the topic id, filter and page to an
 * interactor that was given this presenter at construction. resultTopicList or resultError relay
 * the outcome to the view. No progress or state is handled here.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.bean.gson.TopicLookBean;
import com.jaldato.nihao.model.TopicLookInteractor;
import com.jaldato.nihao.model.impl.TopicLookInteractorImpl;
import com.jaldato.nihao.model.listener.OnTopicLookListener;
import com.jaldato.nihao.presenter.TopicLookPresenter;
import com.jaldato.nihao.view.TopicLookView;

public class TopicLookPresenterImpl implements OnTopicLookListener , TopicLookPresenter{
    
    private TopicLookView view;
    private TopicLookInteractor interactor;
    
    public TopicLookPresenterImpl(TopicLookView view) {
        this.view=view;
        interactor=new TopicLookInteractorImpl(this);
    }
    
    @Override
    public void resultError() {
        // The error carries no detail, matching the view's argument-free error method.
        view.error();
    }
    
    @Override
    public void resultTopicList(TopicLookBean bean) {
        view.resultTopicList(bean);
    }
    
    @Override
    public void getTopicData(String topId, DiscoverFilterBean filterBean, int currentPagerNumber) {
        interactor.getTopicData(topId,filterBean,currentPagerNumber);
    }
}
