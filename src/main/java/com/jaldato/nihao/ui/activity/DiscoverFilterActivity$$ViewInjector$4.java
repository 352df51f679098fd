package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the city row; opens the region picker.
 */
final class DiscoverFilterActivity$$ViewInjector$4 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$4(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onCityClick();
  }
}
