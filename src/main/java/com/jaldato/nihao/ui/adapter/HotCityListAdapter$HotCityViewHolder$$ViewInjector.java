/*
 * Binds the tvHotCity text view of a hot city row into mTvHotCity, and reset sets that field back
 * to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class HotCityListAdapter$HotCityViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotCityListAdapter.HotCityViewHolder target, Object source) {
    target.mTvHotCity = (TextView) finder.findRequiredView(source, R.id.tvHotCity, "field 'mTvHotCity'");
  }

  public static void reset(HotCityListAdapter.HotCityViewHolder target) {
    target.mTvHotCity = null;
  }
}
