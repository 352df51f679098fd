// Stand-in for the Easemob chat SDK 2.x GroupChangeListener: told when the logged-in user was removed from a group or a group was dismissed.
package com.easemob.chat;

public interface GroupChangeListener {
    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
