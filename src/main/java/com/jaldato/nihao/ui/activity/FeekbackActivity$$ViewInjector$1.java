package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the add-image view. It forwards to onClickAddImage.
 */
final class FeekbackActivity$$ViewInjector$1 implements View.OnClickListener {
  final FeekbackActivity activity;

  FeekbackActivity$$ViewInjector$1(FeekbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClickAddImage();
  }
}
