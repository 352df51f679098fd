package com.jaldato.nihao.ui.fragment;

import android.view.View;

final class NextFindPeersFragment$$ViewInjector$2 implements View.OnClickListener {
  final NextFindPeersFragment fragment;

  /**
   * Click listener for the skip button.
   */
  NextFindPeersFragment$$ViewInjector$2(NextFindPeersFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(android.view.View view) {

    // Goes to the main screen without following anyone.
    fragment.onClickSkip();
  }
}
