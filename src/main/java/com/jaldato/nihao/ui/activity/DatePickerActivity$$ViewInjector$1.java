package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the add-end-time view to onAddEndTime.
 */
final class DatePickerActivity$$ViewInjector$1 implements View.OnClickListener {
  final DatePickerActivity activity;

  DatePickerActivity$$ViewInjector$1(DatePickerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onAddEndTime();
  }
}
