/*
 * Pages through chat history: the first and last pages, the pages before or after a given
 * EMMessage, plus search and clear.
 */
package com.jaldato.nihao.presenter;

import com.easemob.chat.EMMessage;

public interface ChatHistoryPresenter {

    void getFirstPage();

    void getLastPage();

    void getFrontPage(EMMessage emMessage);

    void getNextPage(EMMessage emMessage);

    void searchChatHistoryData(String keyWord);

    void clearChatHistoryData();
}
