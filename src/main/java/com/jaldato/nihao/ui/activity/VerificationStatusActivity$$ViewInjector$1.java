package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends retry-button clicks to retryLoad(), which reloads the status.
 */
final class VerificationStatusActivity$$ViewInjector$1 implements View.OnClickListener {
  final VerificationStatusActivity target;

  VerificationStatusActivity$$ViewInjector$1(VerificationStatusActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.retryLoad();
  }
}
