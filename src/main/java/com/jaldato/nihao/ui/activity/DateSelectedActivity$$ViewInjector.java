/*
 * Binds DateSelectedActivity's toolbar, calendar and time picker by resource ID into its
 * package-visible fields. inject must run after the layout is set, reset nulls the three
 * references, and no click handlers are attached here.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.squareup.timessquare.CalendarPickerView;

public class DateSelectedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DateSelectedActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mCalendar = (CalendarPickerView) finder.findRequiredView(source, R.id.calendar_view, "field 'mCalendar'");
    target.mTimePicker = (TimePicker) finder.findRequiredView(source, R.id.time_picker_view, "field 'mTimePicker'");
  }

  public static void reset(DateSelectedActivity target) {
    target.mToolbar = null;
    target.mCalendar = null;
    target.mTimePicker = null;
  }
}
