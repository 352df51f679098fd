package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the woman option; toggles woman selection.
 */
final class DiscoverFilterActivity$$ViewInjector$6 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$6(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onWomanClick();
  }
}
