package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the retry view. Every click is forwarded to onRetryClick on the held
 * activity.
 */
final class ListingEventActivity$$ViewInjector$1 implements View.OnClickListener {
  final ListingEventActivity activity;

  ListingEventActivity$$ViewInjector$1(ListingEventActivity activity) {
    this.activity = activity;
  }

  public void onClick(
    View view) {
    this.activity.onRetryClick();
  }
}
