/*
 * Fetches unread messages through a listener, and declares a destroy call.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNoReadMessageListener;

public interface NoReadMessageInteractor {
    void getNoReadMsg(OnNoReadMessageListener onNoReadMessageListener);
    void destroy();
}
