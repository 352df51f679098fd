package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the report view to report, ignoring the view.
 */
final class SingleChatSettingActivity$$ViewInjector$2 implements View.OnClickListener {
  SingleChatSettingActivity$$ViewInjector$2(SingleChatSettingActivity activity) {
    this.activity = activity;
  }

  private final SingleChatSettingActivity activity;

  @Override
    public void onClick(
    android.view.View view) {
      activity.report();
  }
}
