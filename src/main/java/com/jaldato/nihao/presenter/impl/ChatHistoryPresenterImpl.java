/*
 * Pages through the stored messages of one EaseMob conversation, 20 at a time. The constructor
 * loads the whole history once into messages: it takes the latest message, clears the in-memory
 * conversation, reads the older messages before it from the database, then appends the latest
 * again. The paging methods take the message at the edge of the current page, find its index in
 * that list and send a sublist to the view. They also set the first, front, next and last buttons
 * to match the page's position.
 */
package com.jaldato.nihao.presenter.impl;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.jaldato.nihao.presenter.ChatHistoryPresenter;
import com.jaldato.nihao.ui.activity.ChatHistoryActivity;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.ChatHistoryView;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryPresenterImpl implements ChatHistoryPresenter{
    private ChatHistoryView chatHistoryView;
    /**
     * The number of messages on one page.
     */
    private static final int pageSize = 20;
    /**
     * The full history, with the latest message at the end. It is not assigned when the
     * conversation is missing or has no messages.
     */
    private List<EMMessage> messages;
    private String conversationId;
    private int chatType;

    public ChatHistoryPresenterImpl(ChatHistoryView chatHistoryView, String conversationId, int chatType) {
        this.chatHistoryView = chatHistoryView;
        this.conversationId = conversationId;
        this.chatType = chatType;
        EMConversation conversation = EMChatManager.getInstance().getConversation(this.conversationId);
        if (conversation == null || conversation.getAllMsgCount() == 0) {
            this.chatHistoryView.noHistoryMessages();
        } else {
            if(conversation.getAllMsgCount() > 0) {
                MyLog.e("--------->", "Has history messages");
                this.chatHistoryView.setClearIconState(true);
            }
            // The latest message is the anchor: the database load is given its id and fetches the
            // messages before it. The anchor is added back afterwards to complete the list.
            EMMessage firstMsg = conversation.getLastMessage();
            // Example: 45 stored messages give 44 loaded from the database plus the anchor, 45 in
            // all.
            int loadFromDBNum = conversation.getAllMsgCount() - 1;
            // The in-memory conversation is cleared before the database load, and the anchor is
            // added back to it afterwards.
            conversation.clear();
            if (this.chatType == ChatHistoryActivity.CHAT_TYPE_SINGLE) {
                messages = conversation.loadMoreMsgFromDB(firstMsg.getMsgId(), loadFromDBNum);
            } else if (this.chatType == ChatHistoryActivity.CHAT_TYPE_GROUP) {
                messages = conversation.loadMoreGroupMsgFromDB(firstMsg.getMsgId(), loadFromDBNum);
            }
            conversation.addMessage(firstMsg);
            messages.add(firstMsg);
        }

    }

    @Override
    public void clearChatHistoryData() {
        // Clears the conversation through the SDK, then tells the view the history is empty and
        // disables the clear icon.
        EMChatManager.getInstance().clearConversation(conversationId);
        chatHistoryView.emptyChatHistory();
        chatHistoryView.setClearIconState(false);
    }

    @Override
    public void searchChatHistoryData(String searchContent) {

    }

    @Override
    public void getFirstPage() {
        List<EMMessage> messageList;
        // At most 20 messages fit on one page, so every paging button is disabled.
        if(messages.size() <= pageSize) {
            messageList = messages;
            chatHistoryView.nextPageButtonEnableStateChanged(false);
            chatHistoryView.lastPageButtonEnableStateChanged(false);
        } else {
            // With more than 20 messages, the first page is indices 0 to 19 and the later pages
            // stay reachable.
            messageList = messages.subList(0, pageSize);
            chatHistoryView.nextPageButtonEnableStateChanged(true);
            chatHistoryView.lastPageButtonEnableStateChanged(true);
        }
        chatHistoryView.getFirstPageSuccess(messageList);
        chatHistoryView.firstPageButtonEnableStateChanged(false);
        chatHistoryView.frontPageButtonEnableStateChanged(false);
    }

    @Override
    public void getLastPage() {
        if(messages != null) {
            int messageSize = messages.size();
            if(messageSize == 0) {
                chatHistoryView.emptyChatHistory();
            } else {
                List<EMMessage> messageList;
                // If everything fits on one page, the last page is also the first, so first and
                // front are disabled.
                if(messageSize <= pageSize) {
                    messageList = messages;
                    chatHistoryView.firstPageButtonEnableStateChanged(false);
                    chatHistoryView.frontPageButtonEnableStateChanged(false);
                } else {
                    // Example: 45 messages give indices 25 to 44 for the last page, so first and
                    // front stay enabled.
                    messageList = getMessageRange(messages.size() - pageSize, messages.size());
                    chatHistoryView.firstPageButtonEnableStateChanged(true);
                    chatHistoryView.frontPageButtonEnableStateChanged(true);
                }
                chatHistoryView.getLastPageSuccess(messageList);
                chatHistoryView.nextPageButtonEnableStateChanged(false);
                chatHistoryView.lastPageButtonEnableStateChanged(false);
            }
        }
    }

    @Override
    public void getFrontPage(EMMessage message) {
        // message is the first item on the current page, so the previous page ends just before its
        // index.
        int indexOfMessage = messages.indexOf(message);
        // Example: index 25 gives start 5, so front and first stay enabled. Index 20 gives start
        // 0, which disables them.
        int startIndex = (indexOfMessage - pageSize) > 0 ? indexOfMessage - pageSize : 0;
        List<EMMessage> messageList = getMessageRange(startIndex, indexOfMessage);
        chatHistoryView.getFrontPageSuccess(messageList);
        if (startIndex > 0) {
            chatHistoryView.frontPageButtonEnableStateChanged(true);
            chatHistoryView.firstPageButtonEnableStateChanged(true);
        } else {
            chatHistoryView.frontPageButtonEnableStateChanged(false);
            chatHistoryView.firstPageButtonEnableStateChanged(false);
        }
        chatHistoryView.nextPageButtonEnableStateChanged(true);
        chatHistoryView.lastPageButtonEnableStateChanged(true);
    }

    @Override
    public void getNextPage(EMMessage message) {
        int messageSize = messages.size();
        List<EMMessage> messageList;
        // message is the last item on the current page, so the next page starts just after its
        // index.
        int indexOfMessage = messages.indexOf(message);
        // The remainder fits on this page, so next and last are disabled. With 45 messages and
        // index 29, 30 + 20 >= 45, so the page spans 30 to 45.
        if (indexOfMessage + 1 + pageSize >= messageSize) {
            messageList = getMessageRange(indexOfMessage + 1, messages.size());
            chatHistoryView.nextPageButtonEnableStateChanged(false);
            chatHistoryView.lastPageButtonEnableStateChanged(false);
        } else {
            messageList = getMessageRange(indexOfMessage + 1, indexOfMessage + 1 + pageSize);
            chatHistoryView.nextPageButtonEnableStateChanged(true);
            chatHistoryView.lastPageButtonEnableStateChanged(true);
        }
        chatHistoryView.getNextPageSuccess(messageList);
        chatHistoryView.firstPageButtonEnableStateChanged(true);
        chatHistoryView.frontPageButtonEnableStateChanged(true);
    }

    /**
     * Takes the sublist of a fresh copy, so changes to the returned page do not reach messages.
     */
    private List<EMMessage> getMessageRange(int fromIndex, int endIndex) {
        List<EMMessage> tempList = new ArrayList<>();
        tempList.addAll(messages);
        return tempList.subList(fromIndex, endIndex);
    }
}
