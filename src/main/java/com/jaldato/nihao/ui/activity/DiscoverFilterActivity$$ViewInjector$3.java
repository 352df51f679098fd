package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the nationality row; opens nationality picker.
 */
final class DiscoverFilterActivity$$ViewInjector$3 implements View.OnClickListener {
  final DiscoverFilterActivity activity; DiscoverFilterActivity$$ViewInjector$3(DiscoverFilterActivity activity) { this.activity = activity;  }
  @Override public void onClick(View view) {
    activity.onNationalityClick();
  }
}
