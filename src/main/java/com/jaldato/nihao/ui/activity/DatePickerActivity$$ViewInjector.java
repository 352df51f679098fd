/*
 * Binds DatePickerActivity's views and click handlers. inject looks up each view by resource ID in
 * source, casts it and stores it in the activity's package-visible fields. It also attaches four
 * click listeners that forward to the activity's handler methods, and reset clears the fields
 * again. inject must run after the layout is set and before any field is used.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.squareup.timessquare.CalendarPickerView;

public class DatePickerActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the ID is absent from source, and its last argument
   * names the field or method in that failure message. A cast fails if the layout declares a
   * different view type.
   */
  public static void inject(ButterKnife.Finder finder, final DatePickerActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mCalendar = (CalendarPickerView) finder.findRequiredView(source, R.id.calendar_view, "field 'mCalendar'");
    target.mTimePicker = (TimePicker) finder.findRequiredView(source, R.id.time_picker_view, "field 'mTimePicker'");
    target.mStartDate = (TextView) finder.findRequiredView(source, R.id.date_picker_start_date_tv, "field 'mStartDate'");
    target.mStartTime = (TextView) finder.findRequiredView(source, R.id.date_picker_start_time_tv, "field 'mStartTime'");
    target.mEndDate = (TextView) finder.findRequiredView(source, R.id.date_picker_end_date_tv, "field 'mEndDate'");
    target.mEndTime = (TextView) finder.findRequiredView(source, R.id.date_picker_end_time_tv, "field 'mEndTime'");
    View view;
    // One lookup serves both the field and the click handler, so the same view object is stored
    // and given the listener.
    view = finder.findRequiredView(source, R.id.add_end_time, "field 'mAddEndTime' and method 'onAddEndTime'");
    target.mAddEndTime = (TextView) view;
    view.setOnClickListener(
      new AddEndTimeClick(target)
    );
    view = finder.findRequiredView(source, R.id.date_picker_start_time_item, "field 'mStartTimeItem' and method 'onPressedStartTimeItem'");
    target.mStartTimeItem = (RelativeLayout) view;
    view.setOnClickListener(
      new PressedStartTimeItemClick(target)
    );
    view = finder.findRequiredView(source, R.id.date_picker_end_time_item, "field 'mEndTimeItem' and method 'onPressedEndTimeItem'");
    target.mEndTimeItem = (RelativeLayout) view;
    view.setOnClickListener(
      new PressedEndTimeItemClick(target)
    );
    // The delete view is only wired to its handler, and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.delete_end_time, "method 'onDeleteEndTime'");
    view.setOnClickListener(
      new DeleteEndTimeClick(target)
    );
  }

  /**
   * Only the references are cleared; the listeners set in inject stay on their views and keep
   * pointing at the activity.
   */
  public static void reset(DatePickerActivity target) {
    target.mToolbar = null;
    target.mCalendar = null;
    target.mTimePicker = null;
    target.mStartDate = null;
    target.mStartTime = null;
    target.mEndDate = null;
    target.mEndTime = null;
    target.mAddEndTime = null;
    target.mStartTimeItem = null;
    target.mEndTimeItem = null;
  }

  /**
   * Each listener class holds the activity it was built with and calls one handler on it, ignoring
   * the clicked view.
   */
  static final class AddEndTimeClick implements View.OnClickListener {
    final DatePickerActivity activity;

    AddEndTimeClick(DatePickerActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onAddEndTime();
    }
  }

  static final class PressedStartTimeItemClick implements View.OnClickListener {
    final DatePickerActivity activity;

    PressedStartTimeItemClick(DatePickerActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onPressedStartTimeItem();
    }
  }

  static final class PressedEndTimeItemClick implements View.OnClickListener {
    final DatePickerActivity activity;

    PressedEndTimeItemClick(DatePickerActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onPressedEndTimeItem();
    }
  }

  static final class DeleteEndTimeClick implements View.OnClickListener {
    final DatePickerActivity activity;

    DeleteEndTimeClick(DatePickerActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.onDeleteEndTime();
    }
  }
}
