/*
 * Screen for choosing a start and an optional end date-time. The intent decides which end is being
 * picked and what to prefill, and a calendar plus a 24-hour time picker edit the day, hour and
 * minute of that end. Tapping the start row, or the end row once a start result exists, opens
 * DateSelectedActivity, whose result millis become the text and millis returned to the caller.
 * pickingStart routes every calendar and time callback to the start or the end fields, and
 * add/delete end toggle it together with hasEndTime and the end row's visibility.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends BaseActivity implements TimePicker.OnTimeChangedListener,
        DefaultTitleView.OnClickIconListener, CalendarPickerView.OnDateSelectedListener {

    /**
     * REQUEST_CODE is used by both launch methods; REQUEST_START_TIME and REQUEST_END_TIME tell
     * onActivityResult which DateSelectedActivity result arrived.
     */
    public static final int REQUEST_CODE = 99;
    public static final int REQUEST_START_TIME = 131;
    public static final int REQUEST_END_TIME = 135;

    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
    @InjectView(R.id.calendar_view) CalendarPickerView mCalendar;
    @InjectView(R.id.time_picker_view) TimePicker mTimePicker;
    @InjectView(R.id.date_picker_start_date_tv) TextView mStartDate;
    @InjectView(R.id.date_picker_start_time_tv) TextView mStartTime;
    @InjectView(R.id.date_picker_end_date_tv) TextView mEndDate;
    @InjectView(R.id.date_picker_end_time_tv) TextView mEndTime;
    @InjectView(R.id.add_end_time) TextView mAddEndTime;
    @InjectView(R.id.date_picker_start_time_item) RelativeLayout mStartTimeItem;
    @InjectView(R.id.date_picker_end_time_item) RelativeLayout mEndTimeItem;

    private boolean pickingStart = true; // 在选择 dateTime 的 start 还是 end
    private boolean hasEndTime = false;
    /**
     * Each end has two parallel records. The day, hour and minute fields follow the calendar and
     * time picker, while the text and millis fields are set only from intent longs or
     * DateSelectedActivity results, and those are what the confirm icon checks and returns.
     */
    private Date startDay, endDay;
    private int startHour, startMinute, endHour, endMinute;
    private String startTimeText, endTimeText; // 开始和结束时间的文字
    private long startTimeMillis, endTimeMillis;

    /**
     * Set around programmatic picker updates in initDateTimePickers, so the first resulting
     * onTimeChanged redisplays the saved time instead of overwriting it.
     */
    private boolean suppressTimeChange = false;
    private final String dateTimePattern = "yyyy-MM-dd HH:mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);

        mToolbar.setOnClickIconListener(this);
        // Read before initDateTimePickers, which branches on both flags.
        pickingStart = getIntent().getBooleanExtra("pick_for_start", true);
        hasEndTime = getIntent().getBooleanExtra("has_end_time", false);
        initDateTimePickers();

        // 接收 intent 传入的开始和结束时间
        long startTime = getIntent().getLongExtra("start_time", 0);
        long endTime = getIntent().getLongExtra("end_time", 0);

        // Zero means no time was passed. launchWithTimes stores longs under these keys, but
        // launchWithDetails stores Strings; in that case Bundle's typed getter returns the default
        // 0 and both blocks are skipped.
        if (startTime != 0) { // 有开始时间传入
            startTimeText = formatDateTime(startTime);
            mStartTime.setText(startTimeText);
            startTimeMillis = startTime;
        }
        if (endTime != 0) {
            endTimeText = formatDateTime(endTime);
            mEndTime.setText(endTimeText);
            endTimeMillis = endTime;
        }
    }

    private void initDateTimePickers() { // 日历和时间选择器初始化操作
        // The calendar offers days from today up to one year ahead.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        final Date today = new Date();
        startDay = today;
        mCalendar.init(today, nextYear.getTime()).withSelectedDate(startDay);
        mCalendar.setOnDateSelectedListener(this);
        mTimePicker.setOnTimeChangedListener(this);
        mTimePicker.setIs24HourView(true);

        // 开始 startTime 设置
        if ((TextUtils.isEmpty(getIntent().getStringExtra("start_time")))) {
            // 如果没有传入时间, 使用当前时间
            mStartDate.setText(formatDate(mCalendar.getSelectedDate().getTime()));
            // getStringExtra yields null when the caller used launchWithTimes (a long under this
            // key) or sent no extra, which takes this branch and shows the selected day and the
            // picker's current time.
            mStartTime.setText(padTwoDigits(mTimePicker.getCurrentHour()) + ":" + padTwoDigits(mTimePicker.getCurrentMinute()));
            startHour = mTimePicker.getCurrentHour();
            startMinute = mTimePicker.getCurrentMinute();
        } else {
            // A string shaped like dateTimePattern is split here: the first 10 characters are the
            // date, and the text from index 11 on is the time, skipping the space between.
            mStartDate.setText(getIntent().getStringExtra("start_time").substring(0, 10));
            mStartTime.setText(getIntent().getStringExtra("start_time").substring(11));
            startDay = (Date) getIntent().getSerializableExtra("start_day");
            startHour = getIntent().getIntExtra("start_hour", 0);
            startMinute = getIntent().getIntExtra("start_minute", 0);
        }

        // 结束 endTime 设置
        if (hasEndTime) {
            // The end string is split the same way; with hasEndTime the end row is shown,
            // otherwise it is hidden.
            mEndDate.setText(getIntent().getStringExtra("end_time").substring(0, 10));
            mEndTime.setText(getIntent().getStringExtra("end_time").substring(11));
            endDay = (Date) getIntent().getSerializableExtra("end_day");
            endHour = getIntent().getIntExtra("end_hour", 0);
            endMinute = getIntent().getIntExtra("end_minute", 0);
            if (mEndTimeItem.getVisibility() == View.GONE) {
                mEndTimeItem.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEndTimeItem.getVisibility() == View.VISIBLE) {
                mEndTimeItem.setVisibility(View.GONE);
            }
        }

        // for init
        suppressTimeChange = true;

        // Restore state
        if (pickingStart) {
            MyLog.e("!!!!111", "首次或传入的起始分钟 " + startMinute);
            // The calendar is re-initialised with the saved day as its earliest selectable day,
            // and the time picker is moved to the saved hour and minute while suppressTimeChange
            // is set.
            mCalendar.init(startDay, nextYear.getTime()).withSelectedDate(startDay);
            mTimePicker.setCurrentHour(startHour);
            mTimePicker.setCurrentMinute(startMinute);

            // With an end row present, the row being edited gets 0xfff4f4f4 and the other row gets
            // 0xffffffff; with no end row, only the start row is painted, with 0xffffffff.
            if (hasEndTime) {
                mStartTimeItem.setBackgroundColor(0xfff4f4f4);
                mEndTimeItem.setBackgroundColor(0xffffffff);
            } else {
                mStartTimeItem.setBackgroundColor(0xffffffff);
            }
        } else {
            mCalendar.init(endDay, nextYear.getTime()).withSelectedDate(endDay);
            mTimePicker.setCurrentHour(endHour);
            mTimePicker.setCurrentMinute(endMinute);
            mStartTimeItem.setBackgroundColor(0xffffffff);
            mEndTimeItem.setBackgroundColor(0xfff4f4f4);
        }
        // Cleared here too, in case setting the picker fired no callback that would consume the
        // flag.
        suppressTimeChange = false;
    }

    /**
     * 传入时间的调用方式
     *
     * @param activity
     */
    public static void launchWithTimes(Activity activity, long startTime, long endTime) {
        // Passes start and end as epoch-millisecond longs, which onCreate reads; a value of 0
        // means unset.
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 传入详细时间的调用方式
     *
     * @param activity
     */
    public static void launchWithDetails(Activity activity, boolean pickForStart, boolean hasEndTime,
                                         String startTime, String endTime, Date startDay, int startHour, int startMinute,
                                         Date endDay, int endHour, int endMinute) {
        // Passes start and end as Strings under the same keys, plus the split day, hour and minute
        // values that initDateTimePickers restores. The strings must follow the date-then-time
        // layout it splits on.
        Intent intent = new Intent(activity, DatePickerActivity.class);

        intent.putExtra("pick_for_start", pickForStart);
        intent.putExtra("has_end_time", hasEndTime);

        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);

        intent.putExtra("start_day", startDay);
        intent.putExtra("start_hour", startHour);
        intent.putExtra("start_minute", startMinute);

        intent.putExtra("end_day", endDay);
        intent.putExtra("end_hour", endHour);
        intent.putExtra("end_minute", endMinute);

        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    // 点击右侧的 "确定"
    @Override
    public void onClickRightIcon(View v) {

        MyLog.e("!!!!!!", "startDay is " + startDay + "\nstartHour is " + startHour + "\nstartMinute is " + startMinute);
        MyLog.e("!!!!!!", "endDay is " + endDay + "\nstartHour is " + endHour + "\nstartMinute is " + endMinute);

        Intent intent = new Intent();

        // Both texts come from onCreate's long extras or from onActivityResult. The result carries
        // the texts under camel-case keys and the millis under the same snake-case keys that
        // launchWithTimes uses.
        if (startTimeText != null && endTimeText != null) { // 开始和结束时间都已设置
            intent.putExtra("startTime", startTimeText);
            intent.putExtra("endTime", endTimeText);
            intent.putExtra("start_time", startTimeMillis);
            intent.putExtra("end_time", endTimeMillis);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (startTimeText == null) {
            new MaterialDialog.Builder(this)
                    .title(R.string.date_picker_dialog_title)
                    .content(R.string.please_add_start_time)
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.date_picker_dialog_title)
                    .content(R.string.please_add_end_time)
                    .show();
        }
    }

    /**
     * Set only by a start result in onActivityResult, not by a start passed in the intent, and it
     * gates opening the end picker.
     */
    private boolean startTimeSet = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. Each result's "time" is millis from
        // DateSelectedActivity, and 0 is used if it is absent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_START_TIME) {
                startTimeMillis = data.getLongExtra("time", 0);
                startTimeText = formatDateTime(startTimeMillis);
                mStartTime.setText(startTimeText);
                MyLog.e("TAG","start_time-->" + startTimeMillis + "startTime--->" + startTimeText);
                startTimeSet = true;
            } else if (requestCode == REQUEST_END_TIME) {
                endTimeMillis = data.getLongExtra("time", 0);
                endTimeText = formatDateTime(endTimeMillis);
                mEndTime.setText(endTimeText);
            }
        }
    }

    /**
     * Formats with dateTimePattern in the default time zone and locale, so a time at 09:05 shows
     * as its date followed by " 09:05".
     */
    private String formatDateTime(long time) {
        DateFormat df = new SimpleDateFormat(dateTimePattern);
        return df.format(time);
    }

    @Override
    public void onDateSelected(Date date) {
        MyLog.e("!!!!111", "in On Date Selected");
        // Calendar taps update only the day of whichever end pickingStart selects; hours and
        // minutes are left alone.
        if (pickingStart == true) {
            startDay = date;
            mStartDate.setText(formatDate(date.getTime()));
        } else {
            endDay = date;
            mEndDate.setText(formatDate(date.getTime()));
        }
    }

    @Override
    public void onDateUnselected(Date date) {
    }

    @OnClick(R.id.add_end_time)
    public void onAddEndTime() {
        // The new end defaults to the calendar's selected day and the picker's current time, and
        // from now on calendar and time changes edit the end.
        if (mEndTimeItem.getVisibility() == View.GONE) {
            mEndTimeItem.setVisibility(View.VISIBLE);
        }
        mAddEndTime.setVisibility(View.GONE);

        // 添加默认的 End Time
        mEndDate.setText(formatDate(mCalendar.getSelectedDate().getTime()));
        mEndTime.setText(padTwoDigits(mTimePicker.getCurrentHour()) + ":"
                + padTwoDigits(mTimePicker.getCurrentMinute()));
        endDay = mCalendar.getSelectedDate();
        endHour = mTimePicker.getCurrentHour();
        endMinute = mTimePicker.getCurrentMinute();
        pickingStart = false;
        hasEndTime = true;

        mEndTimeItem.setBackgroundColor(0xfff4f4f4);
    }

    @OnClick(R.id.delete_end_time)
    public void onDeleteEndTime() {
        if (mAddEndTime.getVisibility() == View.GONE) {
            mAddEndTime.setVisibility(View.VISIBLE);
        }
        if (mEndTimeItem.getVisibility() == View.VISIBLE) {
            mEndTimeItem.setVisibility(View.GONE);
        }
        // Switching back to the start also clears endTimeText and endTimeMillis. Confirming
        // afterwards therefore asks for an end time, and the next start pick has no end to check
        // against.
        pickingStart = true;
        mStartTimeItem.setBackgroundColor(0xffffffff);

        hasEndTime = false;
        endTimeText = null;
        endTimeMillis = 0;
    }

    @OnClick(R.id.date_picker_start_time_item)
    public void onPressedStartTimeItem() {
        // Passes the current end millis with pickingEnd true. DateSelectedActivity then checks the
        // chosen time against it as the later bound, and a value of 0 skips that check.
        DateSelectedActivity.launchForResult(DatePickerActivity.this, REQUEST_START_TIME, endTimeMillis, true);

    }

    @OnClick(R.id.date_picker_end_time_item)
    public void onPressedEndTimeItem() {
        // The end picker opens only after a start has come back from DateSelectedActivity, and it
        // receives startTimeMillis as the earlier bound.
        if (!startTimeSet) {
            showToast(Utils.getStringById(R.string.error_time_select));
        } else {
            DateSelectedActivity.launchForResult(DatePickerActivity.this, REQUEST_END_TIME, startTimeMillis, false);
        }

    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        MyLog.e("!!!!111", "Current Time is" + hourOfDay + ":" + minute);
        // The first callback after initDateTimePickers moves the picker only clears the flag and
        // redisplays the saved time. Later callbacks store the new hour and minute for the active
        // end and show them padded, so 9 and 5 become "09:05".
        if (suppressTimeChange) {
            // 首次回调时显示已保存的时间
            suppressTimeChange = false;
            if (pickingStart) {
                MyLog.e("!!!!111", "首次保存的起始分钟 " + startMinute);
                mStartTime.setText(padTwoDigits(startHour) + ":" + padTwoDigits(startMinute));
            } else {
                mEndTime.setText(padTwoDigits(endHour) + ":" + padTwoDigits(endMinute));
            }
            return;
        }

        if (pickingStart == true) {
            startHour = hourOfDay;
            startMinute = minute;
            MyLog.e("!!!!111", "保存的起始分钟 " + minute);
            mStartTime.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
        } else {
            endHour = hourOfDay;
            endMinute = minute;
            MyLog.e("!!!!111", "保存的结束分钟 " + minute);
            mEndTime.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
        }
    }

    public String formatDate(long date) {
        // Date-only text for the date rows; its digits are what isTimeRangeValid compares.
        return new SimpleDateFormat("yyyy\uff0dMM-dd").format(date);
    }

    public String padTwoDigits(int number) {
        // 7 gives "07" and 12 gives "12".
        return number < 10 ? "0" + String.valueOf(number) : String.valueOf(number);
    }

    /**
     * True when the end date is later, or the dates are equal and the end time is strictly later.
     * Dates compare as integers after removing every non-digit and times after removing ":",
     * e.g. "09:05" becomes 905.
     */
    public boolean isTimeRangeValid() {
        boolean result = false;
        MyLog.e("!!!!!!!!!!!!!!!", "End Date is " + Integer.parseInt(mEndDate.getText().toString().replaceAll("\\D", "")) + "\nEnd Time is " + Integer.parseInt(mEndTime.getText().toString().replaceAll(":", "")) +
                "\nStart Date is " + Integer.parseInt(mStartDate.getText().toString().replaceAll("\\D", "")) + "\nStart Time is " + Integer.parseInt(mStartTime.getText().toString().replaceAll(":", "")));
        // Requires all four rows to contain digits, since parseInt throws NumberFormatException on
        // empty text; an 8-digit date fits in an int.
        if (Integer.parseInt(mEndDate.getText().toString().replaceAll("\\D", "")) >= Integer.parseInt(mStartDate.getText().toString().replaceAll("\\D", ""))) {
            if (Integer.parseInt(mEndDate.getText().toString().replaceAll("\\D", "").trim()) == Integer.parseInt(mStartDate.getText().toString().replaceAll("\\D", "").trim())) {
                if (Integer.parseInt(mEndTime.getText().toString().replaceAll(":", "").trim()) > Integer.parseInt(mStartTime.getText().toString().replaceAll(":", "").trim())) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    private void showToast(String message) {
        // Error-style toast, used when the end row is tapped before a start result exists.
        CustomToast.makeText(this, message, 2000, R.mipmap.icon_error).show();
    }
}
