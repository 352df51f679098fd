/*
 * Backs topic search: hot topics, fuzzy search by content and label creation each go to the
 * interactor with this presenter as listener, and each result is relayed to the view. Fuzzy
 * results are first reordered so a topic whose name equals the keyword, ignoring case, moves to
 * the top. When none matches and creation is allowed, a placeholder row for the keyword is
 * inserted there instead.
 */
package com.jaldato.nihao.presenter.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.AddLabelBean;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.bean.gson.TopicSearchBean;
import com.jaldato.nihao.model.TopicSearchInteractor;
import com.jaldato.nihao.model.impl.TopicSearchInteractorImpl;
import com.jaldato.nihao.model.listener.OnTopicSearchListener;
import com.jaldato.nihao.presenter.TopicSearchPresenter;
import com.jaldato.nihao.view.TopicSearchView;

public class TopicSearchPresenterImpl implements OnTopicSearchListener, TopicSearchPresenter {
    private TopicSearchView view;
    private TopicSearchInteractor interactor;
    /**
     * When true, resultAllTopic may insert a placeholder row for an unmatched keyword; the
     * one-argument constructor leaves it false.
     */
    private boolean allowCreate = false;
    
    public TopicSearchPresenterImpl(TopicSearchView view) {
        this.view = view;
        interactor = new TopicSearchInteractorImpl();
    }
    
    public TopicSearchPresenterImpl(TopicSearchView view, boolean allowCreate) {
        this.view = view;
        interactor = new TopicSearchInteractorImpl();
        this.allowCreate = allowCreate;
    }
    
    @Override
    public void getHotTopic() {
        interactor.getHotTopic(this);
    }
    
    @Override
    public void getVagueTopic(String content) {
        interactor.getVagueTopic(this, content);
    }
    
    @Override
    public void addLabel(String labelName) {
        interactor.addLabel(this, labelName);
    }
    
    @Override
    public void resultAllTopic(TopicSearchBean bean, String keyword) {
        boolean isRepeatTag = false;
        // The list is changed inside the for-each only right before break, so the iterator never
        // advances after the change. Example: keyword "Java" with rows [a, java, b] becomes [java,
        // a, b].
        for(LabelBean topic : bean.getResult().getRows()){
            // Lowercasing both sides makes the match case-insensitive; keyword and every row name
            // must be non-null.
            if(TextUtils.equals(keyword.toLowerCase(), topic.getLbi_name().toLowerCase())){
                bean.getResult().getRows().remove(topic);
                bean.getResult().getRows().add(0, topic);
                isRepeatTag = true;
                break;
            }
        }
        // Applies only when no row matched and creation is enabled; an empty or null keyword adds
        // nothing.
        if(!isRepeatTag && allowCreate){
            if(!TextUtils.isEmpty(keyword)){
                LabelBean topic = new LabelBean();
                topic.setLbi_name(keyword);
                // The placeholder row has only its name and the "New Topic" text in the date field
                // set.
                topic.setLbi_date("New Topic");
                bean.getResult().getRows().add(0, topic);
            }
        }
        // The view receives the same bean, modified in place.
        view.resultTopic(bean);
    }
    
    @Override
    public void resultHotTopic(TopicSearchBean bean) {
        view.resultHotTopic(bean);
    }
    
    @Override
    public void resultError(String message) {
        view.error(message);
    }
    
    @Override
    public void resultAddTopic(AddLabelBean bean) {
        view.resultAddTopic(bean);
    }
    
    @Override
    public void addError() {
        view.addLabelError();
    }
    
    @Override
    public void addRepea() {
        view.addLabelRepea();
    }
}
