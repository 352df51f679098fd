package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Passes a tap on the import-mail button to onClickImportMail.
 */
final class NextThreeFragment$$ViewInjector$1 implements View.OnClickListener {
  NextThreeFragment$$ViewInjector$1(NextThreeFragment fragment) {
    this.fragment = fragment;
  }

  final NextThreeFragment fragment;

  @Override
  public void onClick(
      android.view.View view) {
    fragment.onClickImportMail();
  }
}
