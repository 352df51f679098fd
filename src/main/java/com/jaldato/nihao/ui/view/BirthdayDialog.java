/*
 * Shows a full-width dialog anchored to the bottom of the screen, with three wheels for year,
 * month and day, and reports the chosen date as a yyyy-MM-dd string. Both constructors set up the
 * window; onCreate then inflates the layout, injects the widgets and calls initWheelView, which
 * fills the wheels from today's date and attaches one shared change listener. That listener keeps
 * the day wheel sized to the chosen month through updateDays, or in birthday mode pulls the wheels
 * back toward today. On OK the string goes to the express-date listener when a date type was set,
 * otherwise to the birthday listener together with an age.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.library.wheel.OnWheelChangedListener;
import com.jaldato.library.wheel.WheelView;
import com.jaldato.library.wheel.adapters.ArrayWheelAdapter;
import com.jaldato.library.wheel.adapters.NumericWheelAdapter;
import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.MyLog;

import java.util.Calendar;

public class BirthdayDialog extends Dialog implements View.OnClickListener {

    /**
     * When passed as timeType, lets the year wheel run 100 years past the current year instead of
     * ending at it.
     */
    public static final int SET_VALID_DATE = 1;

    @InjectView(R.id.next_two_time_select_year)
    WheelView mNextTwoTimeSelectYear;
    @InjectView(R.id.next_two_time_select_month)
    WheelView mNextTwoTimeSelectMonth;
    @InjectView(R.id.next_two_time_select_day)
    WheelView mNextTwoTimeSelectDay;
    @InjectView(R.id.cancel_tv)
    TextView mTvCancel;
    @InjectView(R.id.ok_tv)
    TextView mTvOk;

    private Context mContext;
    /**
     * First year on the year wheel; a year item index is added to it to get the real year, so
     * initWheelView must set it before any selection is read.
     */
    int mMinYear = 0;
    private int mMaxYear = 0;
    private int mTimeType;
    /**
     * Span in years on each side of the current year; because of it, year index 100 is the current
     * year.
     */
    private static final int MIN_YEAR_DIFFERENCE = 100;
    private OnSelectBirthdayListener onSelectBirthdayListener;
    private OnSelectExpressDateListener onSelectExpressDateListener;
    private String mDateType;
    /**
     * When true, the wheel listener limits forward moves past the current month instead of only
     * resizing the day wheel.
     */
    boolean birthdayMode;

    public BirthdayDialog(Context context, int timeType) {
        super(context, R.style.birthdayDialogStyle);
        mContext = context;
        mTimeType = timeType;
        initDialogWindow();
    }

    /**
     * Leaves mTimeType at 0, so the year wheel ends at the current year.
     */
    public BirthdayDialog(Context context, boolean birthday) {
        super(context, R.style.birthdayDialogStyle);
        mContext = context;
        birthdayMode = birthday;
        initDialogWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_selecter);
        // Injection must come before the click listeners and wheel setup, which all use the bound
        // fields.
        ButterKnife.inject(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        initWheelView();
    }

    /**
     * Called from both constructors, before onCreate, so the window opens full width at the bottom
     * with its animation.
     */
    private void initDialogWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.BirthdayDialog_anim);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.ok_tv:
                // Item indexes are zero-based: month item 2 becomes 3 and is written as 03, while
                // day item 10 becomes 11 and is written as is.
                int year = mMinYear + mNextTwoTimeSelectYear.getCurrentItem();
                int month = mNextTwoTimeSelectMonth.getCurrentItem() + 1;
                int day = mNextTwoTimeSelectDay.getCurrentItem() + 1;
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                if (month < 10)
                    sb.append("0");
                sb.append(month).append("-");
                if (day < 10)
                    sb.append("0");
                sb.append(day);
                Calendar calendar = Calendar.getInstance();
                // Age is only the difference of years, so a birthday later in the current year
                // still counts as a full year.
                int age = calendar.get(Calendar.YEAR) - year;//点击确定的时候当前年份
                // A non-empty date type, set through setOnSelectExpressDateListener, selects that
                // listener; otherwise the birthday listener gets the string and the age.
                if (!TextUtils.isEmpty(mDateType)) {
                    onSelectExpressDateListener.onOk(sb.toString(), mDateType);
                } else {
                    onSelectBirthdayListener.clickOk(sb.toString(), age);
                }
                dismiss();
                break;
        }
    }

    public void setOnSelectBirthdayListener(OnSelectBirthdayListener onSelectBirthdayListener) {
        this.onSelectBirthdayListener = onSelectBirthdayListener;
    }

    /**
     * The date type is handed back unchanged in onOk, so one listener can tell several date fields
     * apart.
     */
    public void setOnSelectExpressDateListener(OnSelectExpressDateListener onSelectExpressDateListener, String mDateType) {
        this.onSelectExpressDateListener = onSelectExpressDateListener;
        this.mDateType = mDateType;
    }

    //设置WheelView的初始值
    private void initWheelView() {
        Calendar calendar = Calendar.getInstance();
        // Shared by all three wheels; it reads the current selections of every wheel rather than
        // the values passed in, so it works whichever wheel moved.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int curYearMonth = mNextTwoTimeSelectMonth.getCurrentItem() + 1;
                int curYear = mMinYear + mNextTwoTimeSelectYear.getCurrentItem();
                MyLog.e("time-->", mNextTwoTimeSelectDay.getCurrentItem() + 1 + "日");
                // Fires only for forward moves in birthday mode when the selected year is the
                // current year or later and the 0-based current month is below the 1-based
                // selected month; the moved wheel, or all three when the year moved, is then reset
                // to today's month, day or year index 100.
                if (birthdayMode && newValue > oldValue && Calendar.getInstance().get(Calendar.YEAR) <= curYear && Calendar.getInstance().get(Calendar.MONTH) < curYearMonth) {
                    if (wheel.getId() == R.id.next_two_time_select_month) {
                        mNextTwoTimeSelectMonth.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
                    } else if (wheel.getId() == R.id.next_two_time_select_day) {
                        mNextTwoTimeSelectDay.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
                    } else if (wheel.getId() == R.id.next_two_time_select_year) {
                        mNextTwoTimeSelectYear.setCurrentItem(100);
                        mNextTwoTimeSelectMonth.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
                        mNextTwoTimeSelectDay.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    // Any other change rebuilds the day wheel so its length matches the selected
                    // year and month.
                    updateDays(mNextTwoTimeSelectYear, mNextTwoTimeSelectMonth, mNextTwoTimeSelectDay);
                }
            }
        };
        //设置 月
        int curMonth = calendar.get(Calendar.MONTH);
        String months[] = mContext.getResources().getStringArray(R.array.wheel_month);
        // The 0-based Calendar.MONTH value is used directly as the initial item index.
        mNextTwoTimeSelectMonth.setViewAdapter(new DateArrayAdapter(mContext, months, curMonth));
        mNextTwoTimeSelectMonth.setCurrentItem(curMonth);
        mNextTwoTimeSelectMonth.addChangingListener(listener);
        //设置年
        int curYear = calendar.get(Calendar.YEAR);
        // Example: with current year Y the wheel spans Y-100 to Y, or Y-100 to Y+100 for
        // SET_VALID_DATE, and index 100 selects Y in both cases.
        mMinYear = curYear - MIN_YEAR_DIFFERENCE;
        if (mTimeType == SET_VALID_DATE) {
            mMaxYear = curYear + MIN_YEAR_DIFFERENCE;
        } else {
            mMaxYear = curYear;
        }
        mNextTwoTimeSelectYear.setViewAdapter(new DateNumericAdapter(mContext, mMinYear, mMaxYear, curYear, R.layout.item_wheel_year, R.id.item_wheel_year_tv));
        mNextTwoTimeSelectYear.setCurrentItem(100);
        mNextTwoTimeSelectYear.addChangingListener(listener);
        //最后设置 日
        updateDays(mNextTwoTimeSelectYear, mNextTwoTimeSelectMonth, mNextTwoTimeSelectDay);
        mNextTwoTimeSelectDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mNextTwoTimeSelectDay.addChangingListener(listener);
    }

    // Updates day wheel. Sets max days according to selected month and year
    void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // Moves to the first day of the selected year and month to get that month's length.
        // Example: February 2024 gives 29, February 2023 gives 28.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, mMinYear + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The calendar sits on day 1 here, so the current value passed to the adapter is 0.
        day.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDay, calendar.get(Calendar.DAY_OF_MONTH) - 1, R.layout.item_wheel_date, R.id.item_wheel_date_tv));
        // Clamps the kept day to the new month's length: the 31st (index 30) in a 30-day month
        // becomes the 30th (index 29).
        int curDay = Math.min(maxDay, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Adapter for numeric wheels.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Current value passed in on creation
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, int layoutId, int textId) {
            super(context, minValue, maxValue, null, layoutId, textId);
            currentValue = current;
        }

        /**
         * Records the index of each item as it is rendered, then delegates to the base adapter.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
    /**
     * Same bookkeeping as DateNumericAdapter, but for the string month names, using the date item
     * layout.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Current value passed in on creation
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items, R.layout.item_wheel_date, R.id.item_wheel_date_tv);
            this.currentValue = current;
        }
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
    /**
     * Receives the yyyy-MM-dd string and the year difference computed in onClick.
     */
    public interface OnSelectBirthdayListener {
        void clickOk(String birthday, int age);
    }

    /**
     * Receives the yyyy-MM-dd string and the date type given to setOnSelectExpressDateListener.
     */
    public interface OnSelectExpressDateListener {
        void onOk(String date, String dateType);
    }
}
