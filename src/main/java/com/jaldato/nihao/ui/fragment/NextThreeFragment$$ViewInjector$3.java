package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the people-nearby tab to onClickPeopleNearby.
 */
final class NextThreeFragment$$ViewInjector$3 implements View.OnClickListener {
  NextThreeFragment$$ViewInjector$3(NextThreeFragment fragment) {
    this.fragment = fragment;
  }

  final NextThreeFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickPeopleNearby();
  }
}
