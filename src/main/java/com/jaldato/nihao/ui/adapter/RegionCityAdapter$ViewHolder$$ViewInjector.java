/*
 * Binds RegionCityAdapter.ViewHolder's name text and divider line to views found by id, and reset
 * nulls them. Both ids must exist in the row layout.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RegionCityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegionCityAdapter.ViewHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.listing_city_name_tv, "field 'name'");
    target.line = finder.findRequiredView(source, R.id.listing_city_list_line, "field 'line'");
  }

  public static void reset(RegionCityAdapter.ViewHolder target) {
    target.name = null;
    target.line = null;
  }
}
