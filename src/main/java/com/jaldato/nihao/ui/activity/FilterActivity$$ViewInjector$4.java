package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the nationality row to FilterActivity.onClick.
 */
final class FilterActivity$$ViewInjector$4 implements View.OnClickListener {
  final FilterActivity activity;

  FilterActivity$$ViewInjector$4(FilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
