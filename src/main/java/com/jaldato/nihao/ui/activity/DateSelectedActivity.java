/*
 * Screen that edits one date-time: the calendar tracks the chosen day in selectedDay, the 24-hour
 * time picker supplies hour and minute, and the confirm icon combines them into epoch millis. The
 * intent's "type" flag chooses the rule that applies. When it is true, the chosen time must be in
 * the future and at least an hour before the passed "end_time"; otherwise it must be at least an
 * hour after the passed "start_time". A passing value is returned under "time" with RESULT_OK, and
 * a failing one leaves the screen open with an error toast.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 点中 时间按钮 或者 +添加时间, 跳转到本 Activity, 仅需修改一个时间
 */
public class DateSelectedActivity extends BaseActivity implements TimePicker.OnTimeChangedListener,
                                            DefaultTitleView.OnClickIconListener, CalendarPickerView.OnDateSelectedListener {

    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
    @InjectView(R.id.calendar_view) CalendarPickerView mCalendar;
    @InjectView(R.id.time_picker_view) TimePicker mTimePicker;

    private String logTag = "DateSelectedActivity";

    private Date selectedDay;

    private boolean pickingEnd; // intent 中的 "type"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_selected);
        initCalendar();

        // 接收 intent 信息
        pickingEnd = getIntent().getBooleanExtra("type", true);
        // selectedDay starts as the calendar's initial selection, today, so confirming without
        // tapping a day still has a day; "type" defaults to true when absent.
        selectedDay = mCalendar.getSelectedDate(); // for onDateSelected before time change
        if (pickingEnd) {
            setupEndMode();
        } else {
            setupStartMode();
        }
    }

    private void setupStartMode() {
    }

    private void setupEndMode() {
    }

    /**
     * 初始化标题栏、日历和时间选择器
     */
    private void initCalendar() {
        // The calendar spans today to one year ahead and starts on today. Time changes are not
        // tracked, since onClickRightIcon reads the picker directly.
        mToolbar.setOnClickIconListener(this);

        Date today = new Date();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        mCalendar.init(today, nextYear.getTime()).withSelectedDate(today);
        mCalendar.setOnDateSelectedListener(this);

        mTimePicker.setOnTimeChangedListener(this);
        mTimePicker.setIs24HourView(true);
    }

    /**
     * @param activity
     * @param requestCode
     * @param selectedTime 此处只传入一个时间, start 或者 end
     */
    public static void launchForResult(Activity activity, int requestCode, long selectedTime, boolean pickingEnd) {
        // The passed millis go under "end_time" when pickingEnd is true and under "start_time"
        // otherwise; onClickRightIcon reads the matching key.
        Intent intent = new Intent(activity, DateSelectedActivity.class);
        intent.putExtra("type", pickingEnd);
        if (pickingEnd) {
            intent.putExtra("end_time", selectedTime);
        } else {
            intent.putExtra("start_time", selectedTime);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDateSelected(Date date) {
        selectedDay = date;
    }

    @Override
    public void onDateUnselected(Date date) {

    }

    public String formatDay(long date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    public String padTwoDigits(int number) {
        return number < 10 ? "0" + String.valueOf(number) : String.valueOf(number);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) { // 此处修改一个时间后, 将新时间传回主界面
        // Builds text in parseDateTime's pattern, the formatDay text plus a time such as " 09:05",
        // so the result is local time at minute precision.
        String time = padTwoDigits(mTimePicker.getCurrentHour()) + ":" + padTwoDigits(mTimePicker.getCurrentMinute());
        long mTime = parseDateTime(formatDay(selectedDay.getTime()) + " " + time);

        if (pickingEnd) {
            // Here the chosen time is the earlier bound. It must be at least an hour before the
            // passed end (a check skipped when that end is 0) and later than now.
            if (!isEndValid(mTime, getIntent().getLongExtra("end_time", 0))) {
                showToast(Utils.getStringById(R.string.error_time_start));
            } else if (!isInFuture(mTime)) {
                showToast(Utils.getStringById(R.string.error_time_date));
            } else {
                Intent intent = new Intent();
                intent.putExtra("time", mTime);
                MyLog.e(logTag,"mTime-->" + mTime);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {

            // Here the chosen time is the later bound and must be at least an hour after the
            // passed start. There is no future check, and a start of 0 passes against any later
            // time.
            if (!isEndValid(getIntent().getLongExtra("start_time", 0), mTime)) {
                showToast(Utils.getStringById(R.string.error_time_start));
            } else {
                Intent intent = new Intent();
                intent.putExtra("time", mTime);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private long parseDateTime(String time) {
        // The pattern must match what onClickRightIcon builds from formatDay and the padded time.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    private void showDateDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.date_picker_dialog_title)
                .content(R.string.date_picker_dialog_content)
                .show();
    }

    // 判断结束时间是否比开始时间至少晚 hours 小时
    private boolean isDurationAtLeast(String startTime, String endTime, int hours) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = null, endDate = null;
        try {
            startDate = df.parse(startTime);
            endDate = df.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Counts whole hours by integer division: a gap of 5,400,000 ms (1.5 h) gives 1, so an
        // hours value of 1 passes and 2 fails.
        long gap = endDate.getTime() - startDate.getTime();
        return (gap / (1000 * 60 * 60) >= hours) ? true : false;
    }

    /**
     * 保证 start 与 end 之间有一小时间隔
     */
    private boolean isEndValid(long start, long end) {
        // An end of 0 means none and always passes. Otherwise, for example, a start at 10:00 and
        // an end at 10:59 differ by 59 minutes, which is under 60 * 60 * 1000 ms, so the check
        // fails.
        return (end == 0) ? true :((end - start) >= 60 * 60 * 1000) ? true : false;
    }

    /**
     * 比较选择时间, 和当前时间
     *
     * @param time 毫秒时间戳
     */
    private boolean isInFuture(long time) {
        // Compares strictly against the device clock at the moment of the check.
        return (time > new Date().getTime()) ? true : false;
    }

    private void showToast(String message) {
        CustomToast.makeText(this, message, 2000, R.mipmap.icon_error).show();
    }
}
