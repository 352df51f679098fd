package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the start row to onPressedStartTimeItem.
 */
final class DatePickerActivity$$ViewInjector$2 implements View.OnClickListener {
  final DatePickerActivity activity;

  DatePickerActivity$$ViewInjector$2(DatePickerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onPressedStartTimeItem();
  }
}
