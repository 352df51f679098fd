package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the header image to onClickHeaderImage; the clicked view is ignored.
 */
final class SingleChatSettingActivity$$ViewInjector$1 implements View.OnClickListener {
  SingleChatSettingActivity$$ViewInjector$1(SingleChatSettingActivity activity) {
    this.activity = activity;
  }

  private final SingleChatSettingActivity activity;

  @Override
    public void onClick(
    android.view.View view) {
      activity.onClickHeaderImage();
  }
}
