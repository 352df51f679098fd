package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the nationality button to onClickNationalityBtn.
 */
final class NextTwoFragment$$ViewInjector$1 implements View.OnClickListener {
  NextTwoFragment$$ViewInjector$1(NextTwoFragment fragment) {
    this.fragment = fragment;
  }

  final NextTwoFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickNationalityBtn();
  }
}
