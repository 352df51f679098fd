package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the all pictures view to allPictures; the view is ignored.
 */
final class SingleChatSettingActivity$$ViewInjector$4 implements View.OnClickListener {
  SingleChatSettingActivity$$ViewInjector$4(SingleChatSettingActivity activity) {
    this.activity = activity;
  }

  private final SingleChatSettingActivity activity;

  @Override
    public void onClick(
    android.view.View view) {
      activity.allPictures();
  }
}
