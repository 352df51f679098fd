// Stand-in for the Easemob chat SDK 2.x EMConversation: one chat (with a user, group or room) on this device: all its stored messages and the ones loaded into memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String userName;
    private final EMConversationType type;
    /** Every message of the conversation, oldest first (the device's message store). */
    private final List<EMMessage> stored = new ArrayList<>();
    /** The messages loaded into memory, oldest first. */
    private final List<EMMessage> loaded = new ArrayList<>();

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The messages in memory, as a new list. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(loaded);
    }

    /** The in-memory message at index; reading it marks it as read. */
    public synchronized EMMessage getMessage(int index) {
        EMMessage message = loaded.get(index);
        message.unread = false;
        return message;
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.unread = false;
        }
    }

    /** Stores the message (once) and puts it in memory after the loaded ones. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(stored, message.getMsgId()) < 0) {
            stored.add(message);
        }
        if (indexOf(loaded, message.getMsgId()) < 0) {
            loaded.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(stored, msgId);
        if (index >= 0) {
            stored.remove(index);
        }
        index = indexOf(loaded, msgId);
        if (index >= 0) {
            loaded.remove(index);
        }
    }

    /** Empties memory; the stored messages stay. */
    public synchronized void clear() {
        loaded.clear();
    }

    /**
     * Loads up to count stored messages older than the one with startMsgId (the newest ones when it
     * is null) into memory, before those already there, and returns them oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        int end = startMsgId == null ? stored.size() : indexOf(stored, startMsgId);
        List<EMMessage> result = new ArrayList<>();
        for (int i = Math.max(0, end - count); i < end; i++) {
            EMMessage message = stored.get(i);
            if (indexOf(loaded, message.getMsgId()) < 0) {
                result.add(message);
            }
        }
        loaded.addAll(0, result);
        return result;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
        return loadMoreMsgFromDB(startMsgId, count);
    }

    synchronized EMMessage findMessage(String msgId) {
        int index = indexOf(stored, msgId);
        return index < 0 ? null : stored.get(index);
    }

    /** Deletes every message, stored and in memory. */
    synchronized void deleteAllMessages() {
        stored.clear();
        loaded.clear();
    }

    private static int indexOf(List<EMMessage> messages, String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
