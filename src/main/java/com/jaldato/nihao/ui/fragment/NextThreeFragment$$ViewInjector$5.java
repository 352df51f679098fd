package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the same-nationality tab to onClickSameNationality.
 */
final class NextThreeFragment$$ViewInjector$5 implements View.OnClickListener {
  NextThreeFragment$$ViewInjector$5(NextThreeFragment fragment) {
    this.fragment = fragment;
  }

  final NextThreeFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickSameNationality();
  }
}
