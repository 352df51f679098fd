// Stand-in for the Easemob chat SDK 2.x EMChat: holds the application Context the chat stand-in needs (broadcasts, folders).
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    private volatile Context appContext;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    /** Must be called once by the application (its onCreate) before the chat is used. */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public Context getAppContext() {
        return appContext;
    }
}
