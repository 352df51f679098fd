/*
 * Wires the city row holder's name text and divider line to the views with the matching resource
 * ids through ButterKnife, and reset nulls both. The line is typed as a plain View because only
 * its visibility changes.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class LiveCitySortAdapter$ViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final LiveCitySortAdapter.ViewHolder target, Object source) {
		target.cityName = (TextView) finder.findRequiredView(source, R.id.listing_city_name_tv, "field 'cityName'");
		target.line = finder.findRequiredView(source, R.id.listing_city_list_line, "field 'line'");
	}

	public static void reset(LiveCitySortAdapter.ViewHolder target) {
		target.cityName = null;
		target.line = null;
	}
}
