/*
 * Extends BaseView; success or error of sending feedback.
 */
package com.jaldato.nihao.view;

public interface FeedBackView extends BaseView {
    void onSendBackSuccess();
    void onSendBackError();
}
