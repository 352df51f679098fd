package com.jaldato.nihao.ui.fragment;

import android.view.View;

final class NextFindPeersFragment$$ViewInjector$3 implements View.OnClickListener {
  final NextFindPeersFragment fragment;

  /**
   * Click listener for the confirm button.
   */
  NextFindPeersFragment$$ViewInjector$3(NextFindPeersFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(android.view.View view) {

    // Follows the selected users, or skips when none are selected.
    fragment.onClickOk();
  }
}
