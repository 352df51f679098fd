package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the "all" row to FilterActivity.onClick.
 */
final class FilterActivity$$ViewInjector$1 implements View.OnClickListener {
  final FilterActivity activity;

  FilterActivity$$ViewInjector$1(FilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
