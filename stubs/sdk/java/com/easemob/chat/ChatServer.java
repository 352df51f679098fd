// Part of the Easemob chat SDK 2.x stand-in: the in-memory chat server (accounts, messages in flight, groups, blacklists) and the worker thread that runs the asynchronous calls.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

final class ChatServer {
    static final String EVENT_USER_REMOVED = "removed";
    static final String EVENT_GROUP_DESTROYED = "destroyed";

    /** The user name of each account and its nickname. */
    private static final Map<String, String> accounts = new HashMap<>();
    /** Messages waiting for their receiver's device, per receiver. */
    private static final Map<String, List<EMMessage>> inboxes = new HashMap<>();
    /** Read acks waiting for the sender's device: the ids of the messages read, per sender. */
    private static final Map<String, List<String>> readAcks = new HashMap<>();
    /** Group events waiting for the member's device: {event, groupId, groupName}, per member. */
    private static final Map<String, List<String[]>> groupEvents = new HashMap<>();
    private static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final AtomicLong NEXT_GROUP_ID = new AtomicLong(System.currentTimeMillis());

    private static volatile Thread worker;
    /** One thread runs the asynchronous calls in the order they were made. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "chat-worker");
            thread.setDaemon(true);
            worker = thread;
            return thread;
        }
    });

    private ChatServer() {
    }

    static boolean onWorker() {
        return Thread.currentThread() == worker;
    }

    /** The password is the user name; the first login creates the account. */
    static synchronized boolean login(String user, String password) {
        if (user == null || user.isEmpty() || !user.equals(password)) {
            return false;
        }
        if (!accounts.containsKey(user)) {
            accounts.put(user, user);
        }
        return true;
    }

    static synchronized void setNick(String user, String nick) {
        accounts.put(user, nick);
    }

    /** Takes the message in and queues a copy for each receiver; returns why it was refused, or null. */
    static synchronized String send(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (from == null || !accounts.containsKey(from)) {
            return "not logged in";
        }
        if (to == null) {
            return "no receiver";
        }
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (blocks(to, from)) {
                return to + " does not accept messages from " + from;
            }
            receivers.add(to);
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = groups.get(to);
            if (group == null) {
                return "no group " + to;
            }
            if (!group.members.contains(from)) {
                return from + " is not a member of group " + to;
            }
            for (String member : group.members) {
                if (!member.equals(from) && !blocks(member, from)) {
                    receivers.add(member);
                }
            }
        } else {
            // Any chat type other than Chat and GroupChat, ChatRoom included, is refused here,
            // whereas the Easemob service delivers chat room messages.
            return "no chat room " + to;
        }
        if (message.getBody() instanceof FileMessageBody) {
            FileMessageBody body = (FileMessageBody) message.getBody();
            if (body.getLocalUrl() == null || !new File(body.getLocalUrl()).isFile()) {
                return "file not found: " + body.getLocalUrl();
            }
            // This server shares the device's storage: the uploaded file is the sender's file.
            body.uploaded(body.getLocalUrl());
        }
        for (String receiver : receivers) {
            listOf(inboxes, receiver).add(message.copyForReceiver());
        }
        return null;
    }

    static synchronized List<EMMessage> takeMessages(String user) {
        // The queues live only in static maps of this process, so anything not yet taken is lost
        // when the process ends, unlike the Easemob server, which keeps offline messages for a
        // later login.
        List<EMMessage> messages = inboxes.remove(user);
        return messages == null ? new ArrayList<EMMessage>() : messages;
    }

    static synchronized void ackRead(String sender, String msgId) {
        listOf(readAcks, sender).add(msgId);
    }

    static synchronized List<String> takeReadAcks(String user) {
        List<String> acks = readAcks.remove(user);
        return acks == null ? new ArrayList<String>() : acks;
    }

    static synchronized List<String[]> takeGroupEvents(String user) {
        List<String[]> events = groupEvents.remove(user);
        return events == null ? new ArrayList<String[]>() : events;
    }

    // ---- groups ----

    static synchronized EMGroup createGroup(String owner, String name, String[] members,
                                            boolean allowInvites, int maxUsers) throws EaseMobException {
        Set<String> all = new LinkedHashSet<>();
        all.add(owner);
        all.addAll(Arrays.asList(members));
        if (all.size() > maxUsers) {
            throw new EaseMobException("a group holds at most " + maxUsers + " members");
        }
        String id = String.valueOf(NEXT_GROUP_ID.incrementAndGet());
        EMGroup group = new EMGroup(id, name, owner, new ArrayList<>(all), allowInvites, maxUsers);
        groups.put(id, group);
        return new EMGroup(group);
    }

    static synchronized boolean isGroup(String groupId) {
        return groups.containsKey(groupId);
    }

    /** A copy of the group. */
    static synchronized EMGroup group(String groupId) throws EaseMobException {
        return new EMGroup(existing(groupId));
    }

    /** Copies of the groups the user is a member of. */
    static synchronized List<EMGroup> groupsOf(String user) {
        List<EMGroup> result = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                result.add(new EMGroup(group));
            }
        }
        return result;
    }

    static synchronized void join(String groupId, String user) throws EaseMobException {
        EMGroup group = existing(groupId);
        if (!group.members.contains(user)) {
            checkRoom(group, 1);
            group.members.add(user);
        }
    }

    /** Adds users by the owner, or by a member when the group allows invitations. */
    static synchronized void addMembers(String groupId, String actor, String[] users, boolean asOwner)
            throws EaseMobException {
        EMGroup group = existing(groupId);
        boolean owner = group.owner.equals(actor);
        if (asOwner ? !owner : !(owner || (group.allowInvites && group.members.contains(actor)))) {
            throw new EaseMobException(actor + " may not add members to group " + groupId);
        }
        Set<String> added = new LinkedHashSet<>(Arrays.asList(users));
        added.removeAll(group.members);
        checkRoom(group, added.size());
        group.members.addAll(added);
    }

    static synchronized void removeMember(String groupId, String actor, String user) throws EaseMobException {
        EMGroup group = existing(groupId);
        if (!group.owner.equals(actor) || user.equals(group.owner) || !group.members.remove(user)) {
            throw new EaseMobException(actor + " cannot remove " + user + " from group " + groupId);
        }
        listOf(groupEvents, user).add(new String[]{EVENT_USER_REMOVED, groupId, group.groupName});
    }

    /** A member leaves; the owner cannot leave, only dismiss the group. */
    static synchronized void leave(String groupId, String user) throws EaseMobException {
        EMGroup group = existing(groupId);
        if (user.equals(group.owner) || !group.members.remove(user)) {
            throw new EaseMobException(user + " cannot leave group " + groupId);
        }
    }

    static synchronized void dismiss(String groupId, String actor) throws EaseMobException {
        EMGroup group = existing(groupId);
        if (!group.owner.equals(actor)) {
            throw new EaseMobException("only the owner may dismiss group " + groupId);
        }
        groups.remove(groupId);
        for (String member : group.members) {
            if (!member.equals(actor)) {
                listOf(groupEvents, member).add(new String[]{EVENT_GROUP_DESTROYED, groupId, group.groupName});
            }
        }
    }

    static synchronized void rename(String groupId, String actor, String name) throws EaseMobException {
        EMGroup group = existing(groupId);
        if (!group.owner.equals(actor)) {
            throw new EaseMobException("only the owner may rename group " + groupId);
        }
        group.groupName = name;
    }

    // ---- blacklists ----

    static synchronized List<String> blacklist(String user) {
        Set<String> names = blacklists.get(user);
        return names == null ? new ArrayList<String>() : new ArrayList<>(names);
    }

    static synchronized void block(String user, String other) {
        Set<String> names = blacklists.get(user);
        if (names == null) {
            names = new LinkedHashSet<>();
            blacklists.put(user, names);
        }
        names.add(other);
    }

    static synchronized boolean unblock(String user, String other) {
        Set<String> names = blacklists.get(user);
        return names != null && names.remove(other);
    }

    private static boolean blocks(String user, String other) {
        Set<String> names = blacklists.get(user);
        return names != null && names.contains(other);
    }

    private static EMGroup existing(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("no group " + groupId);
        }
        return group;
    }

    private static void checkRoom(EMGroup group, int more) throws EaseMobException {
        if (group.members.size() + more > group.maxUsers) {
            throw new EaseMobException("group " + group.groupId + " is full");
        }
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String user) {
        List<T> list = map.get(user);
        if (list == null) {
            list = new ArrayList<>();
            map.put(user, list);
        }
        return list;
    }
}
