/*
 * Binds the five widgets of BirthdayDialog from a view source and clears them again. inject looks
 * each one up by id through the ButterKnife finder and casts it to a WheelView or TextView, and
 * reset sets the same five fields back to null.
 */
package com.jaldato.nihao.ui.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.wheel.WheelView;
import com.jaldato.nihao.R;

public class BirthdayDialog$$ViewInjector
{
    /**
     * findRequiredView is given a field description, so a missing id can be reported by the name
     * of the field it was meant for.
     */
    public static void inject(ButterKnife.Finder finder, BirthdayDialog dialog, Object source)
    {
        dialog.mNextTwoTimeSelectYear = (WheelView)finder.findRequiredView(source, R.id.next_two_time_select_year, "field 'mNextTwoTimeSelectYear'");
        dialog.mNextTwoTimeSelectMonth = (WheelView)finder.findRequiredView(source, R.id.next_two_time_select_month, "field 'mNextTwoTimeSelectMonth'");
        dialog.mNextTwoTimeSelectDay = (WheelView)finder.findRequiredView(source, R.id.next_two_time_select_day, "field 'mNextTwoTimeSelectDay'");
        dialog.mTvCancel = (TextView)finder.findRequiredView(source, R.id.cancel_tv, "field 'mTvCancel'");
        dialog.mTvOk = (TextView)finder.findRequiredView(source, R.id.ok_tv, "field 'mTvOk'");
    }

    public static void reset(BirthdayDialog dialog)
    {
        dialog.mNextTwoTimeSelectYear = null;
        dialog.mNextTwoTimeSelectMonth = null;
        dialog.mNextTwoTimeSelectDay = null;
        dialog.mTvCancel = null;
        dialog.mTvOk = null;
    }
}
