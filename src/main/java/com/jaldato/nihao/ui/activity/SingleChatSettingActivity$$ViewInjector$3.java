package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the chat history view to chatHistory; the view is ignored.
 */
final class SingleChatSettingActivity$$ViewInjector$3 implements View.OnClickListener {
  SingleChatSettingActivity$$ViewInjector$3(SingleChatSettingActivity activity) {
    this.activity = activity;
  }

  private final SingleChatSettingActivity activity;

  @Override
    public void onClick(
    android.view.View view) {
      activity.chatHistory();
  }
}
