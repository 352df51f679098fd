package com.jaldato.nihao.ui.fragment;

import android.view.View;

final class NextFindPeersFragment$$ViewInjector$1 implements View.OnClickListener {
  final NextFindPeersFragment fragment;

  /**
   * Click listener for the retry button.
   */
  NextFindPeersFragment$$ViewInjector$1(NextFindPeersFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(android.view.View view) {

    // Any click starts a new recommendation load.
    fragment.onClickRetry();
  }
}
