package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the left icon; forwards to onBackClick(), which finishes the activity.
 */
final class ListingMerchantSearchActivity$$ViewInjector$2 implements View.OnClickListener {
  final ListingMerchantSearchActivity target;

  ListingMerchantSearchActivity$$ViewInjector$2(ListingMerchantSearchActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBackClick();
  }
}
