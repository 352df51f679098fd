package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the popular row; toggles the top flag.
 */
final class DiscoverFilterActivity$$ViewInjector$7 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$7(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onPopularClick();
  }
}
