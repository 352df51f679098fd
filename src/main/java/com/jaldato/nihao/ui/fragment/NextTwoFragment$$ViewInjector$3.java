package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the ripple Next layout to onClickNext.
 */
final class NextTwoFragment$$ViewInjector$3 implements View.OnClickListener {
  NextTwoFragment$$ViewInjector$3(NextTwoFragment fragment) {
    this.fragment = fragment;
  }

  final NextTwoFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickNext();
  }
}
