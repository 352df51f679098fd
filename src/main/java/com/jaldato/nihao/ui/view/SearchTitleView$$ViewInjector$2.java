package com.jaldato.nihao.ui.view;

import android.view.View;

/**
 * Forwards clicks on the right text to onClickRightText.
 */
final class SearchTitleView$$ViewInjector$2 implements View.OnClickListener {
  final SearchTitleView target;

  SearchTitleView$$ViewInjector$2(SearchTitleView target) {
    this.target = target;
  }

  @Override
  public void onClick(View p0) {
    target.onClickRightText(p0);
  }
}
