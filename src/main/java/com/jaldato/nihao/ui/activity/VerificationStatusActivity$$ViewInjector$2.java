package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends try-again clicks to onClickVerificationInfo(), which opens the info form.
 */
final class VerificationStatusActivity$$ViewInjector$2 implements View.OnClickListener {
  final VerificationStatusActivity target;

  VerificationStatusActivity$$ViewInjector$2(VerificationStatusActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onClickVerificationInfo();
  }
}
