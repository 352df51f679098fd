package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Click listener that forwards retry-button clicks to onClickRetry.
 */
final class ListingMerchantListFragment$$ViewInjector$1
  implements View.OnClickListener
{
  final ListingMerchantListFragment fragment;

  ListingMerchantListFragment$$ViewInjector$1(ListingMerchantListFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.onClickRetry();
  }
}
