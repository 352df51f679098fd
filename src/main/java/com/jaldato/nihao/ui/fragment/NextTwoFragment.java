/*
 * Registration step that collects nationality, city of residence and birth date and sends them
 * through the presenter. Nationality and city are picked in separate activities, and their results
 * arrive in onActivityResult, which stores the ids and the labels. The birth date comes from three
 * wheels, and the day range is recalculated whenever the year or month changes. onClickNext checks
 * the picks and marks missing ones red; otherwise it starts the progress button and calls
 * completeUserInfo. The presenter answers through completeUserInfoSuccess or
 * completeUserInfoError, which post runnables on mHandler that onDestroyView cancels.
 */
package com.jaldato.nihao.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.library.wheel.OnWheelChangedListener;
import com.jaldato.library.wheel.WheelView;
import com.jaldato.library.wheel.adapters.ArrayWheelAdapter;
import com.jaldato.library.wheel.adapters.NumericWheelAdapter;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.presenter.NextTwoPresenter;
import com.jaldato.nihao.presenter.impl.NextTwoPresenterImpl;
import com.jaldato.nihao.ui.activity.LiveCityActivity;
import com.jaldato.nihao.ui.activity.NationalityActivity;
import com.jaldato.nihao.view.NextTwoView;

import java.util.Calendar;

/**
 * 用户信息
 */
public class NextTwoFragment extends BaseFragment implements NextTwoView {

    /**
     * Wheel View
     */
    @InjectView(R.id.next_two_time_select_day)
    WheelView mNextTwoTimeSelectDay;

    @InjectView(R.id.next_two_time_select_month)
    WheelView mNextTwoTimeSelectMonth;

    @InjectView(R.id.next_two_time_select_year)
    WheelView mNextTwoTimeSelectYear;

    /**
     * Live City & Nationality
     */
    @InjectView(R.id.next_two_nationality_btn)
    Button mNextTwoNationalityBtn;

    @InjectView(R.id.next_two_live_city_btn)
    Button mNextTwoLiveCityBtn;

    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout mRippleNextBtn;

    @InjectView(R.id.next_action_process_btn)
    ActionProcessButton mActionProcessButton;

    /**
     * Set when a click found the value missing and put the button in its error style; cleared once
     * a result arrives, which also restores the normal style.
     */
    private boolean mNeedNationality = false;
    private boolean mNeedLiveCity = false;

    /**
     * 0 means nothing chosen yet: onClickNext treats 0 as missing, and onActivityResult falls back
     * to 0 when the id extra is absent.
     */
    private int mNationalityId = 0;
    private int mLiveCityId = 0;
    /**
     * First year on the year wheel, equal to the current year minus YEAR_RANGE; year wheel index i
     * stands for mBaseYear + i.
     */
    private int mBaseYear = 0;

    private Drawable mArrowDrawable;

    /**
     * Wheel Date View
     */
    private static final int YEAR_RANGE = 100;

    private Handler mHandler;
    /**
     * Time the upload began, used to keep the progress state visible for at least 1500 ms.
     */
    private long mStartTime;

    private NextTwoPresenter mPresenter;

    /**
     * Activity Request Code
     */
    private static final int REQUEST_NATIONALITY = 10;
    private static final int REQUEST_LIVE_CITY = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_next_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter = new NextTwoPresenterImpl(this);

        mArrowDrawable = getResources().getDrawable(R.mipmap.ic_arrow_blue);

        mHandler = new Handler();

        initWheels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks both the request code and its own result code; a result that matches
        // neither leaves all state unchanged.
        if (requestCode == REQUEST_NATIONALITY && resultCode == NationalityActivity.RESULT_SELECTED) {
            String name = data.getStringExtra("com.jaldato.nihao.nationalityName");
            mNationalityId = data.getIntExtra("com.jaldato.nihao.nationalityId", 0);

            if (name != null) {
                // Names longer than 30 characters are cut to 30 and get "...", so a 45-character
                // name shows as 33 characters.
                if (name.length() > 30) {
                    name = name.substring(0, 30) + "...";
                }
                mNextTwoNationalityBtn.setText(name);
            }

            // Restores the arrow and normal colours only if onClickNext had switched this button
            // to the error style.
            if (mNeedNationality) {
                mNeedNationality = false;
                setButtonNormal(mNextTwoNationalityBtn);
            }
        } else if (requestCode == REQUEST_LIVE_CITY && resultCode == LiveCityActivity.REQUEST_CODE_CITY) {
            // This branch is entered only when the result code equals
            // LiveCityActivity.REQUEST_CODE_CITY.
            String cityName = data.getStringExtra("com.jaldato.nihao.cityName");
            mLiveCityId = data.getIntExtra("com.jaldato.nihao.cityId", 0);

            if (cityName != null) {
                if (cityName.length() > 30) {
                    cityName = cityName.substring(0, 30) + "...";
                }
                mNextTwoLiveCityBtn.setText(cityName);
            }

            if (mNeedLiveCity) {
                mNeedLiveCity = false;
                setButtonNormal(mNextTwoLiveCityBtn);
            }
        }
    }

    @OnClick(R.id.next_two_nationality_btn)
    public void onClickNationalityBtn() {
        NationalityActivity.launchFromFragment(getActivity(), this, REQUEST_NATIONALITY);
    }

    @OnClick(R.id.next_two_live_city_btn)
    public void onClickLiveCityBtn() {
        LiveCityActivity.start(getActivity(), this, REQUEST_LIVE_CITY);
    }

    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickNext() {
        // Progress above 0 means an upload is running, so further taps do nothing until a reply
        // sets it to 0 or -1.
        if (mActionProcessButton.getProgress() <= 0) {
            // Both checks run on the same click, so both buttons can turn red together. The need
            // flag stops a repeated click from setting the prompt text and error style again.
            if (mNationalityId == 0 && !mNeedNationality) {
                mNeedNationality = true;
                mNextTwoNationalityBtn.setText(R.string.select_your_nationality);
                setButtonError(mNextTwoNationalityBtn);
            }

            if (mLiveCityId == 0 && !mNeedLiveCity) {
                mNeedLiveCity = true;
                mNextTwoLiveCityBtn.setText(R.string.select_city_of_residence);
                setButtonError(mNextTwoLiveCityBtn);
            }

            // The upload starts only when neither value is missing; otherwise the next button
            // plays the shake animation.
            if (!mNeedLiveCity && !mNeedNationality) {
                mActionProcessButton.setProgress(50);
                mStartTime = System.currentTimeMillis();

                // Wheel indexes are 0-based. Year index 100 is the current year, and a month or
                // day index of 0 becomes 1, so month index 1 with day index 27 gives month 2, day
                // 28.
                int year = mBaseYear + mNextTwoTimeSelectYear.getCurrentItem();
                int month = mNextTwoTimeSelectMonth.getCurrentItem() + 1;
                int day = mNextTwoTimeSelectDay.getCurrentItem() + 1;

                //上传信息
                mPresenter.completeUserInfo(mNationalityId, mLiveCityId, year, month, day);
            } else {
                mRippleNextBtn.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
            }
        }
    }

    private void setButtonError(Button button) {
        // The error style drops the arrow drawable and uses a red background with white text;
        // setButtonNormal puts the arrow back on the right.
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        button.setBackgroundResource(R.color.red_error);
        button.setTextColor(Color.WHITE);
    }

    private void setButtonNormal(Button button) {
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, mArrowDrawable, null);
        button.setBackgroundResource(R.drawable.bg_login_get_verification_code);
        button.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void completeUserInfoSuccess(PictureUploadBean userPictureList) {
        // Despite its name, this holds the elapsed time: 400 ms elapsed gives a 1100 ms wait,
        // while 2000 ms elapsed gives no wait.
        long startTime = System.currentTimeMillis() - mStartTime;
        long waitTime = 0;
        if (!(startTime >= 1500)) {
            waitTime = 1500 - startTime;
        }

        mHandler.postDelayed(new GoToNextStep(this), waitTime);

    }

    @Override
    public void completeUserInfoError() {
        // The error state is shown after a fixed 500 ms delay.
        mHandler.postDelayed(new ShowErrorState(this), 500);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mHandler != null) {
            // Passing null removes every pending runnable, so GoToNextStep and ShowErrorState
            // cannot touch the button after the view is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }


    private void initWheels() {

        Calendar calendar = Calendar.getInstance();

        // One listener serves both the month and year wheels and rebuilds the day wheel whichever
        // of them changes.
        OnWheelChangedListener listener = new DayWheelUpdater(this);

        // month
        int curMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so it is also the wheel index of the current month in the
        // month name array.
        String months[] = getResources().getStringArray(R.array.wheel_month);
        mNextTwoTimeSelectMonth.setViewAdapter(new DateArrayAdapter(getActivity(), months, curMonth));
        mNextTwoTimeSelectMonth.setCurrentItem(curMonth);
        mNextTwoTimeSelectMonth.addChangingListener(listener);

        // year
        int curYear = calendar.get(Calendar.YEAR);
        // The year wheel runs from mBaseYear to the current year, 101 entries, and starts on index
        // YEAR_RANGE, the current year.
        mBaseYear = curYear - YEAR_RANGE;
        mNextTwoTimeSelectYear.setViewAdapter(new DateNumericAdapter(getActivity(), mBaseYear, curYear, curYear, R.layout.item_wheel_year, R.id.item_wheel_year_tv));
        mNextTwoTimeSelectYear.setCurrentItem(YEAR_RANGE);
        mNextTwoTimeSelectYear.addChangingListener(listener);

        // day
        updateDayWheel(mNextTwoTimeSelectYear, mNextTwoTimeSelectMonth, mNextTwoTimeSelectDay);
        // The day wheel is built after the year and month are set because its range depends on
        // both; it then starts on today, at index day minus 1.
        mNextTwoTimeSelectDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    void updateDayWheel(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the year and month. Without this, a current day of 31 with
        // February chosen would resolve into March and return March's maximum.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, mBaseYear + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // Number of days in the chosen month, for example 29 for February of a leap year or 30 for
        // April.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The current argument is always 0 here, since the day was set to 1 above.
        day.setViewAdapter(new DateNumericAdapter(getActivity(), 1, maxDay, calendar.get(Calendar.DAY_OF_MONTH) - 1, R.layout.item_wheel_date, R.id.item_wheel_date_tv));
        // Keeps the chosen day within the new month: day index 30 (the 31st) moving to April gives
        // min(30, 31) = 30, which is index 29.
        int curDay = Math.min(maxDay, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Adapter for numeric wheels.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        int currentIndex;
        int selectedIndex;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current,
                                  int id, int labelId) {
            super(context, minValue, maxValue, null, id, labelId);
            this.selectedIndex = current;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, convertView, parent);
        }
    }

    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentIndex;
        int selectedIndex;

        /**
         * Constructor
         */
        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items, R.layout.item_wheel_date, R.id.item_wheel_date_tv);
            this.selectedIndex = current;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * Runs on mHandler after a successful upload. It resets the progress button and, if the
     * activity's registration pager is found, moves it to index 2, the third page.
     */
    static class GoToNextStep implements Runnable {
        GoToNextStep(NextTwoFragment fragment) {
            this.fragment = fragment;
        }

        final NextTwoFragment fragment;

        @Override
        public void run() {
            fragment.mActionProcessButton.setProgress(0);
            ProhibitViewPager viewPager = (ProhibitViewPager) fragment.getActivity().findViewById(R.id.registration_process_vp);
            if (viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Runs 500 ms after a failed upload; -1 shows the error state and lets the next click retry.
     */
    static class ShowErrorState implements Runnable {
        ShowErrorState(NextTwoFragment fragment) {
            this.fragment = fragment;
        }

        final NextTwoFragment fragment;

        @Override
        public void run() {
            fragment.mActionProcessButton.setProgress(-1);
        }
    }

    /**
     * Ignores which wheel changed and its old and new values, and always recomputes the day range
     * from the current year and month wheels.
     */
    static class DayWheelUpdater implements OnWheelChangedListener {
        DayWheelUpdater(NextTwoFragment fragment) {
            this.fragment = fragment;
        }

        final NextTwoFragment fragment;

        @Override
        public void onChanged(
                WheelView wheel,
                int oldValue,
                int newValue) {
            fragment.updateDayWheel(fragment.mNextTwoTimeSelectYear, fragment.mNextTwoTimeSelectMonth, fragment.mNextTwoTimeSelectDay);
        }
    }
}
