// Stand-in for the Easemob chat SDK 2.x EMGroup: a chat group (id, name, owner, members).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    final String groupId;
    String groupName;
    final String owner;
    final List<String> members;
    final boolean allowInvites;
    final int maxUsers;

    EMGroup(String groupId, String groupName, String owner, List<String> members,
            boolean allowInvites, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.members = new ArrayList<>(members);
        this.allowInvites = allowInvites;
        this.maxUsers = maxUsers;
    }

    /** A copy, as a client receives it from the server. */
    EMGroup(EMGroup group) {
        this(group.groupId, group.groupName, group.owner, group.members,
                group.allowInvites, group.maxUsers);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** The user names of all members, the owner included, as a new list. */
    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public int getAffiliationsCount() {
        return members.size();
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }
}
