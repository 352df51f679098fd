package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the add-review button to onClickAddReview.
 */
final class BusinessDetailsActivity$$ViewInjector$2 implements android.view.View.OnClickListener {
  final BusinessDetailsActivity activity;

  BusinessDetailsActivity$$ViewInjector$2(BusinessDetailsActivity businessdetailsactivity) {
    activity = businessdetailsactivity;
  }

  public void onClick(View view) {
    activity.onClickAddReview();
  }
}
