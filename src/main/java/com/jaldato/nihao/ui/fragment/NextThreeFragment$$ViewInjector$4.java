package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the same-city tab to onClickSameCity.
 */
final class NextThreeFragment$$ViewInjector$4 implements View.OnClickListener {
  NextThreeFragment$$ViewInjector$4(NextThreeFragment fragment) {
    this.fragment = fragment;
  }

  final NextThreeFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickSameCity();
  }
}
