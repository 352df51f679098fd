package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the follow row; toggles the follow flag.
 */
final class DiscoverFilterActivity$$ViewInjector$8 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$8(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onFollowClick();
  }
}
