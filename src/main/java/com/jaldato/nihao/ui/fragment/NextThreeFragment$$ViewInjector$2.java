package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the Next button to onClickNext.
 */
final class NextThreeFragment$$ViewInjector$2 implements View.OnClickListener {
  NextThreeFragment$$ViewInjector$2(NextThreeFragment fragment) {
    this.fragment = fragment;
  }

  final NextThreeFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickNext();
  }
}
