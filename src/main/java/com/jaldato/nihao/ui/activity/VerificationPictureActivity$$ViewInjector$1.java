package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends clicks on the submit view to submit().
 */
final class VerificationPictureActivity$$ViewInjector$1 implements View.OnClickListener {
  final VerificationPictureActivity target;

  VerificationPictureActivity$$ViewInjector$1(VerificationPictureActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.submit();
  }
}
