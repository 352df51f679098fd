/*
 * Binds the exchange screen's twelve widget fields from a view source by resource id, and clears
 * them again. inject runs each lookup through the finder and casts the result to the field's
 * declared type, so a layout that puts a different kind of view under one of these ids fails with
 * a cast error. reset drops every reference so the activity no longer holds its views.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ExchangeActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent from
   * source. Every one of these twelve views must therefore exist in the layout before the activity
   * can use its fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.ExchangeActivity target, Object source) {
    target.mLlLeftNation = (LinearLayout) finder.findRequiredView(source, R.id.left_nation_ll, "field 'mLlLeftNation'");
    target.mLlRightNation = (LinearLayout) finder.findRequiredView(source, R.id.right_nation_ll, "field 'mLlRightNation'");
    target.mTvLeftNation = (TextView) finder.findRequiredView(source, R.id.left_nation_tv, "field 'mTvLeftNation'");
    target.mTvRightNation = (TextView) finder.findRequiredView(source, R.id.right_nation_tv, "field 'mTvRightNation'");
    target.mEtLeftMoney = (EditText) finder.findRequiredView(source, R.id.left_money_et, "field 'mEtLeftMoney'");
    target.mEtRightMoney = (TextView) finder.findRequiredView(source, R.id.right_money_et, "field 'mEtRightMoney'");
    target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mTvRightRate = (TextView) finder.findRequiredView(source, R.id.id_right_rate_tv, "field 'mTvRightRate'");
    target.mTvLeftRate = (TextView) finder.findRequiredView(source, R.id.id_left_rate_tv, "field 'mTvLeftRate'");
    target.mIvChange = (ImageView) finder.findRequiredView(source, R.id.exchange_change_iv, "field 'mIvChange'");
    target.mPvLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'");
    target.mBtnExchange = (Button) finder.findRequiredView(source, R.id.exchanage_btn, "field 'mBtnExchange'");
  }

  /**
   * Sets the same twelve fields back to null in the same order as inject, so both lists must be
   * kept in step when a field is added or removed.
   */
  public static void reset(com.jaldato.nihao.ui.activity.ExchangeActivity target) {
    target.mLlLeftNation = null;
    target.mLlRightNation = null;
    target.mTvLeftNation = null;
    target.mTvRightNation = null;
    target.mEtLeftMoney = null;
    target.mEtRightMoney = null;
    target.mToolBar = null;
    target.mTvRightRate = null;
    target.mTvLeftRate = null;
    target.mIvChange = null;
    target.mPvLoading = null;
    target.mBtnExchange = null;
  }
}
