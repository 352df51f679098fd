package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the live-city button to onClickLiveCityBtn.
 */
final class NextTwoFragment$$ViewInjector$2 implements View.OnClickListener {
  NextTwoFragment$$ViewInjector$2(NextTwoFragment fragment) {
    this.fragment = fragment;
  }

  final NextTwoFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickLiveCityBtn();
  }
}
