package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the man option; toggles the man selection.
 */
final class DiscoverFilterActivity$$ViewInjector$5 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$5(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onSexManClick();
  }
}
