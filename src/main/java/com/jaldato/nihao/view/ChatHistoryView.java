/*
 * Drives a paged chat history over EMMessage lists: the first, last, front and next pages each
 * have a success method receiving the messages and a method setting that page button's enabled
 * state. Empty and no-history cases and the clear icon state have their own methods, and it does
 * not extend BaseView.
 */
package com.jaldato.nihao.view;

import com.easemob.chat.EMMessage;

import java.util.List;

public interface ChatHistoryView {
    void noHistoryMessages();
    void emptyChatHistory();
    void setClearIconState(boolean isEmpty);
    void getFirstPageSuccess(List<EMMessage> messages);
    void firstPageButtonEnableStateChanged(boolean enable);
    void getLastPageSuccess(List<EMMessage> messages);
    void lastPageButtonEnableStateChanged(boolean enable);
    void getFrontPageSuccess(List<EMMessage> messages);
    void frontPageButtonEnableStateChanged(boolean enable);
    void getNextPageSuccess(List<EMMessage> messages);
    void nextPageButtonEnableStateChanged(boolean enable);
}
