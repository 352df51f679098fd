package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the end row to onPressedEndTimeItem.
 */
final class DatePickerActivity$$ViewInjector$3 implements View.OnClickListener {
  final DatePickerActivity activity;

  DatePickerActivity$$ViewInjector$3(DatePickerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onPressedEndTimeItem();
  }
}
