package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the nearby row; toggles the nearby flag.
 */
final class DiscoverFilterActivity$$ViewInjector$1 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$1(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onPopularNearbyClick();
  }
}
