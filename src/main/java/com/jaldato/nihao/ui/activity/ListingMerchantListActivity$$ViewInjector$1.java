package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the retry view. Every click is forwarded to onClickRetry on the held
 * activity.
 */
final class ListingMerchantListActivity$$ViewInjector$1 implements View.OnClickListener {
  final ListingMerchantListActivity activity;

  ListingMerchantListActivity$$ViewInjector$1(ListingMerchantListActivity activity) {
    this.activity = activity;
  }

  public void onClick(
    View view) {
    this.activity.onClickRetry();
  }
}
