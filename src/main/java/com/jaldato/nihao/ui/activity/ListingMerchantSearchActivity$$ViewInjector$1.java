package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the search text view; forwards to onSearchClick(), which calls
 * performSearch().
 */
final class ListingMerchantSearchActivity$$ViewInjector$1 implements View.OnClickListener {
  final ListingMerchantSearchActivity target;

  ListingMerchantSearchActivity$$ViewInjector$1(ListingMerchantSearchActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSearchClick();
  }
}
