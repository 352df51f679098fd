package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the delete-end-time view to onDeleteEndTime.
 */
final class DatePickerActivity$$ViewInjector$4 implements View.OnClickListener {
  final DatePickerActivity activity;

  DatePickerActivity$$ViewInjector$4(DatePickerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onDeleteEndTime();
  }
}
