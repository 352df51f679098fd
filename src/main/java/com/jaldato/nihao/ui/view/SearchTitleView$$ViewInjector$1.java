package com.jaldato.nihao.ui.view;

import android.view.View;

/**
 * Forwards clicks on the left icon to onClickLeftIcon.
 */
final class SearchTitleView$$ViewInjector$1 implements View.OnClickListener {
  final SearchTitleView target;

  SearchTitleView$$ViewInjector$1(SearchTitleView target) {
    this.target = target;
  }

  @Override
  public void onClick(View p0) {
    target.onClickLeftIcon(p0);
  }
}
