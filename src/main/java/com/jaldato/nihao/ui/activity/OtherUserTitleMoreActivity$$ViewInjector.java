/*
 * Binds the views of OtherUserTitleMoreActivity. inject looks up each id in source through the
 * Finder, casts the view and stores it on the target, and reset sets the same fields back to null.
 * Each description string names the field in a failed lookup.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class OtherUserTitleMoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.OtherUserTitleMoreActivity target, Object source) {
    target.mToolbar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mRemarksSettingItem = (RelativeLayout) finder.findRequiredView(source, R.id.item_set_remarks, "field 'mRemarksSettingItem'");
    target.mReportItem = (RelativeLayout) finder.findRequiredView(source, R.id.item_report, "field 'mReportItem'");
    target.mRemarkName = (TextView) finder.findRequiredView(source, R.id.tvRemarkName, "field 'mRemarkName'");
    target.mTvMoment = (TextView) finder.findRequiredView(source, R.id.tvHideMoment, "field 'mTvMoment'");
    // The three switches go into one array in this fixed order, which the activity reads by
    // position: 0 is swNotShareMyMoments, 1 is swHideHisMoments and 2 is swBlacklist.
    target.toggleButtons = ButterKnife.Finder.<ToggleButton>arrayOf(
        (ToggleButton) finder.findRequiredView(source, R.id.swNotShareMyMoments, "mTogBtns"),
        (ToggleButton) finder.findRequiredView(source, R.id.swHideHisMoments, "mTogBtns"),
        (ToggleButton) finder.findRequiredView(source, R.id.swBlacklist, "mTogBtns")
    );
  }

  public static void reset(com.jaldato.nihao.ui.activity.OtherUserTitleMoreActivity target) {
    target.mToolbar = null;
    target.mRemarksSettingItem = null;
    target.mReportItem = null;
    target.mRemarkName = null;
    target.mTvMoment = null;
    target.toggleButtons = null;
  }
}
