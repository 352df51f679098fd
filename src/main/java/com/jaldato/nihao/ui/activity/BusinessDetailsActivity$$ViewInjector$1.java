package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the retry button to onClickRetry.
 */
final class BusinessDetailsActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  final BusinessDetailsActivity activity;

  BusinessDetailsActivity$$ViewInjector$1(BusinessDetailsActivity businessdetailsactivity) {
    activity = businessdetailsactivity;
  }

  public void onClick(View view) {
    activity.onClickRetry();
  }
}
