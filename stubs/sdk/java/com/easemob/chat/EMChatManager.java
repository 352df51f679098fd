// Stand-in for the Easemob chat SDK 2.x EMChatManager: login, this device's conversations per user, sending and receiving through the in-memory ChatServer.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.util.EMLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

public class EMChatManager {
    private static final String TAG = "EMChatManager";
    private static final String NEW_MESSAGE_ACTION = "com.easemob.chat.NEW_MESSAGE";
    private static final int ERROR_LOGIN = 202;
    private static final int ERROR_SEND = 500;
    private static final int ERROR_FILE = 404;

    private static final EMChatManager INSTANCE = new EMChatManager();

    /** This device's conversations, per user who logged in here, by conversation id. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Logs in on the worker thread, takes in what arrived meanwhile, then calls back there. */
    public void login(final String user, final String password, final EMCallBack callback) {
        ChatServer.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (!ChatServer.login(user, password)) {
                    callback.onError(ERROR_LOGIN, "invalid user name or password");
                    return;
                }
                currentUser = user;
                deliverPending();
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /** Logs out after the calls already queued have run; the device keeps the user's conversations. */
    public void logout() {
        Runnable logout = new Runnable() {
            @Override
            public void run() {
                currentUser = null;
            }
        };
        if (ChatServer.onWorker()) {
            logout.run();
            return;
        }
        try {
            ChatServer.EXECUTOR.submit(logout).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        ChatServer.setNick(user, nick);
        return true;
    }

    /** A listener added while logged in hears onConnected at once (on the worker thread). */
    public void addConnectionListener(final EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (currentUser != null) {
            ChatServer.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The stand-in server has no chat rooms, so no room event ever comes. */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }

    /** Nothing was kept by addChatRoomChangeListener, so nothing to remove. */
    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }

    /** The stand-in server has no chat rooms: nothing to leave. */
    public void leaveChatRoom(String roomId) {
    }

    /** The action of the ordered broadcast sent for each message received (extras msgid, from, type). */
    public String getNewMessageBroadcastAction() {
        return NEW_MESSAGE_ACTION;
    }

    /** The conversation with the user or group, made if new. */
    public EMConversation getConversation(String id) {
        EMConversation.EMConversationType type = ChatServer.isGroup(id)
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        return conversation(currentUser, id, type);
    }

    public EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        return conversation(currentUser, id, type);
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        synchronized (conversationsByUser) {
            return new Hashtable<>(conversations(currentUser));
        }
    }

    /** The conversations are kept in memory, so they are always loaded. */
    public void loadAllConversations() {
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** A message of the logged-in user's conversations, or null. */
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public boolean deleteConversation(String id) {
        synchronized (conversationsByUser) {
            return conversations(currentUser).remove(id) != null;
        }
    }

    /** Deletes all messages of the conversation; the conversation stays. */
    public boolean clearConversation(String id) {
        EMConversation conversation;
        synchronized (conversationsByUser) {
            conversation = conversations(currentUser).get(id);
        }
        if (conversation == null) {
            return false;
        }
        conversation.deleteAllMessages();
        return true;
    }

    /**
     * Sends on the worker thread: the message goes INPROGRESS at once, then SUCCESS or FAIL, and the
     * callback is told. The message is kept in the sender's conversation.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        ChatServer.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EMConversation.EMConversationType type =
                        EMConversation.EMConversationType.valueOf(message.getChatType().name());
                conversation(message.getFrom(), message.getUserName(), type).addMessage(message);
                String error = ChatServer.send(message);
                if (error == null) {
                    message.progress = 100;
                    message.status = EMMessage.Status.SUCCESS;
                    callback.onSuccess();
                } else {
                    message.status = EMMessage.Status.FAIL;
                    callback.onError(ERROR_SEND, error);
                }
                // A message to oneself, or to a group, may have something for this device too.
                deliverPending();
            }
        });
    }

    /** Tells the sender's device that the message was read. */
    public void ackMessageRead(String from, String msgId) {
        ChatServer.ackRead(from, msgId);
        if (from.equals(currentUser)) {
            deliverPending();
        }
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    /** Fetches the message's attachment now (callers run it off the main thread) and tells its body's download callback. */
    public void asyncFetchMessage(EMMessage message) {
        if (!(message.getBody() instanceof FileMessageBody)) {
            message.status = EMMessage.Status.SUCCESS;
            return;
        }
        FileMessageBody body = (FileMessageBody) message.getBody();
        String error = body.getLocalUrl() != null && new File(body.getLocalUrl()).isFile()
                ? null : fetch(body.getRemoteUrl(), body.getLocalUrl());
        message.status = error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (body.downloadCallback != null) {
            if (error == null) {
                body.downloadCallback.onSuccess();
            } else {
                body.downloadCallback.onError(ERROR_FILE, error);
            }
        }
    }

    /** Copies a file kept by the chat server to localPath on the worker thread. No secret is needed here. */
    public void downloadFile(final String remoteUrl, final String localPath, Map<String, String> headers,
                             final EMCallBack callback) {
        ChatServer.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String error = fetch(remoteUrl, localPath);
                if (error == null) {
                    callback.onProgress(100, null);
                    callback.onSuccess();
                } else {
                    callback.onError(ERROR_FILE, error);
                }
            }
        });
    }

    /** Takes in the messages, read acks and group events the server holds for the logged-in user. */
    void deliverPending() {
        String user = currentUser;
        if (user == null) {
            return;
        }
        for (EMMessage message : ChatServer.takeMessages(user)) {
            EMConversation.EMConversationType type =
                    EMConversation.EMConversationType.valueOf(message.getChatType().name());
            conversation(user, message.getUserName(), type).addMessage(message);
            broadcastNewMessage(message);
        }
        for (String msgId : ChatServer.takeReadAcks(user)) {
            EMMessage message = getMessage(msgId);
            if (message != null) {
                message.isAcked = true;
            }
        }
        EMGroupManager.getInstance().applyEvents(user, ChatServer.takeGroupEvents(user));
    }

    private void broadcastNewMessage(EMMessage message) {
        final Context context = EMChat.getInstance().getAppContext();
        if (context == null) {
            EMLog.e(TAG, "EMChat.getInstance().init(context) was not called: no new-message broadcast");
            return;
        }
        final Intent intent = new Intent(NEW_MESSAGE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("msgid", message.getMsgId());
        intent.putExtra("from", message.getFrom());
        intent.putExtra("type", message.getType().ordinal());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendOrderedBroadcast(intent, null);
            }
        });
    }

    private Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        synchronized (conversationsByUser) {
            Map<String, EMConversation> conversations = conversations(user);
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Copies the server's file (a path, or a file: URL) to localPath; returns why it failed, or null. */
    private static String fetch(String remoteUrl, String localPath) {
        if (remoteUrl == null || localPath == null) {
            return "no file";
        }
        File source = new File(remoteUrl.startsWith("file://") ? remoteUrl.substring(7) : remoteUrl);
        File target = new File(localPath);
        if (!source.isFile()) {
            return "not on the chat server: " + remoteUrl;
        }
        if (source.getAbsoluteFile().equals(target.getAbsoluteFile())) {
            return null;
        }
        File folder = target.getAbsoluteFile().getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            return "cannot create " + folder;
        }
        try {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return null;
        } catch (IOException e) {
            target.delete();
            return e.toString();
        }
    }
}
