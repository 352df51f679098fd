package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the all row; clears every filter condition.
 */
final class DiscoverFilterActivity$$ViewInjector$2 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$2(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onAllClick();
  }
}
