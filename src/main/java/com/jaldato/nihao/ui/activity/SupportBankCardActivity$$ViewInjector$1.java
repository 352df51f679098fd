package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends clicks on the retry view to retry; the view is ignored.
 */
final class SupportBankCardActivity$$ViewInjector$1 implements View.OnClickListener {
  SupportBankCardActivity$$ViewInjector$1(SupportBankCardActivity activity) {
    this.activity = activity;
  }

  private final SupportBankCardActivity activity;

  @Override
    public void onClick(
    android.view.View view) {
      activity.retry();
  }
}
