package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the confirm button; returns the filter result.
 */
final class DiscoverFilterActivity$$ViewInjector$9 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$9(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onConfirmClick();
  }
}
