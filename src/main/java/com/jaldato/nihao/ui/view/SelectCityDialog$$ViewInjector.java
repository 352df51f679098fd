/*
 * Assigns the city dialog's search icon and six hot-city text views from the inflated content,
 * each by a required lookup that fails on a missing id. No listeners are set here; the dialog
 * attaches its own after injection. reset nulls the same seven fields.
 */
package com.jaldato.nihao.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SelectCityDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.SelectCityDialog target, Object source) {
    target.mSearchCityIv = (ImageView) finder.findRequiredView(source, R.id.search_city_iv, "field 'mSearchCityIv'");
    target.mBeijing = (TextView) finder.findRequiredView(source, R.id.beijing_tv, "field 'mBeijing'");
    target.mShanghai = (TextView) finder.findRequiredView(source, R.id.shanghai_tv, "field 'mShanghai'");
    target.mGuangzhou = (TextView) finder.findRequiredView(source, R.id.guangzhou_tv, "field 'mGuangzhou'");
    target.mShenzhen = (TextView) finder.findRequiredView(source, R.id.shenzhen_tv, "field 'mShenzhen'");
    target.mHangzhou = (TextView) finder.findRequiredView(source, R.id.hangzhou_tv, "field 'mHangzhou'");
    target.mWuhan = (TextView) finder.findRequiredView(source, R.id.wuhan_tv, "field 'mWuhan'");
  }

  public static void reset(com.jaldato.nihao.ui.view.SelectCityDialog target) {
    target.mSearchCityIv = null;
    target.mBeijing = null;
    target.mShanghai = null;
    target.mGuangzhou = null;
    target.mShenzhen = null;
    target.mHangzhou = null;
    target.mWuhan = null;
  }
}
