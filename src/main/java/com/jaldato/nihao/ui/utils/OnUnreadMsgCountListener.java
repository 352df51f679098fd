package com.jaldato.nihao.ui.utils;

/**
 * The interface On unread msg count change listener.
 */
public interface OnUnreadMsgCountListener {

    /**
     * On unread msg change.
     */
    void onUnreadMsgChange();
}
