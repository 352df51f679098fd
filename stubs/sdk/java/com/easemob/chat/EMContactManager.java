// Stand-in for the Easemob chat SDK 2.x EMContactManager: the logged-in user's blacklist, kept by the in-memory ChatServer (a blacklisted user's messages are not delivered).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public List<String> getBlackListUsernames() {
        String user = EMChatManager.getInstance().getCurrentUser();
        return user == null ? new ArrayList<String>() : ChatServer.blacklist(user);
    }

    /** Stops the user's messages to the logged-in user. The flag (the app passes false) is not modelled. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        ChatServer.block(user(), username);
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        if (!ChatServer.unblock(user(), username)) {
            throw new EaseMobException(username + " is not in the blacklist");
        }
    }

    private static String user() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return user;
    }
}
