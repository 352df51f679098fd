// Stand-in for the Easemob chat SDK 2.x EMGroupManager: group calls to the in-memory ChatServer and this device's copies of the logged-in user's groups.
package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private static final int ERROR_SERVER = 500;
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    /** This device's copies of the groups, per user who logged in here, by group id. */
    private final Map<String, Map<String, EMGroup>> groupsByUser = new HashMap<>();
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Creates a group owned by the logged-in user, with the given members. */
    public EMGroup createPublicGroup(String name, String description, String[] members, boolean allowInvites,
                                     int maxUsers) throws EaseMobException {
        EMGroup group = ChatServer.createGroup(user(), name, members, allowInvites, maxUsers);
        createOrUpdateLocalGroup(group);
        return group;
    }

    public void joinGroup(String groupId) throws EaseMobException {
        ChatServer.join(groupId, user());
        createOrUpdateLocalGroup(ChatServer.group(groupId));
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        return ChatServer.group(groupId);
    }

    /** The logged-in user's groups from the server; they replace the copies on this device. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        String user = user();
        List<EMGroup> groups = ChatServer.groupsOf(user);
        synchronized (groupsByUser) {
            Map<String, EMGroup> local = local(user);
            local.clear();
            for (EMGroup group : groups) {
                local.put(group.getGroupId(), group);
            }
        }
        return new ArrayList<>(groups);
    }

    public void asyncGetGroupsFromServer(final EMValueCallBack<List<EMGroup>> callback) {
        ChatServer.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(getGroupsFromServer());
                } catch (EaseMobException e) {
                    callback.onError(ERROR_SERVER, e.getMessage());
                }
            }
        });
    }

    /** The groups are kept in memory, so they are always loaded. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        synchronized (groupsByUser) {
            return new ArrayList<>(local(EMChatManager.getInstance().getCurrentUser()).values());
        }
    }

    /** This device's copy of the group, or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (groupsByUser) {
            return local(EMChatManager.getInstance().getCurrentUser()).get(groupId);
        }
    }

    public void createOrUpdateLocalGroup(EMGroup group) {
        synchronized (groupsByUser) {
            local(EMChatManager.getInstance().getCurrentUser()).put(group.getGroupId(), group);
        }
    }

    public void changeGroupName(String groupId, String name) throws EaseMobException {
        ChatServer.rename(groupId, user(), name);
        createOrUpdateLocalGroup(ChatServer.group(groupId));
    }

    /** Adds users; only the owner may. */
    public void addUsersToGroup(String groupId, String[] users) throws EaseMobException {
        ChatServer.addMembers(groupId, user(), users, true);
        createOrUpdateLocalGroup(ChatServer.group(groupId));
    }

    /** Adds users invited by a member (the invitations are accepted at once); the group must allow it. */
    public void inviteUser(String groupId, String[] users, String reason) throws EaseMobException {
        ChatServer.addMembers(groupId, user(), users, false);
        createOrUpdateLocalGroup(ChatServer.group(groupId));
    }

    /** The owner removes a member; that member hears onUserRemoved on their device. */
    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        ChatServer.removeMember(groupId, user(), username);
        createOrUpdateLocalGroup(ChatServer.group(groupId));
    }

    public void exitFromGroup(String groupId) throws EaseMobException {
        String user = user();
        ChatServer.leave(groupId, user);
        removeLocal(user, groupId);
    }

    /** The owner dismisses the group; the other members hear onGroupDestroy on their devices. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        String user = user();
        ChatServer.dismiss(groupId, user);
        removeLocal(user, groupId);
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Group events the server held for the user: the group leaves this device and the listeners are told. */
    void applyEvents(String user, List<String[]> events) {
        for (String[] event : events) {
            removeLocal(user, event[1]);
            for (GroupChangeListener listener : listeners) {
                if (ChatServer.EVENT_USER_REMOVED.equals(event[0])) {
                    listener.onUserRemoved(event[1], event[2]);
                } else {
                    listener.onGroupDestroy(event[1], event[2]);
                }
            }
        }
    }

    private void removeLocal(String user, String groupId) {
        synchronized (groupsByUser) {
            local(user).remove(groupId);
        }
    }

    private Map<String, EMGroup> local(String user) {
        Map<String, EMGroup> groups = groupsByUser.get(user);
        if (groups == null) {
            groups = new LinkedHashMap<>();
            groupsByUser.put(user, groups);
        }
        return groups;
    }

    private static String user() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return user;
    }
}
