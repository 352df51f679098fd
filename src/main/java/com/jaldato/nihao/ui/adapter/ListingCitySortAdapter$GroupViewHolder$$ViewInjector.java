/*
 * Wires the group header holder's letter text view to the view with the matching resource id
 * through ButterKnife, and reset nulls it; a layout without that id fails at inject.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ListingCitySortAdapter$GroupViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ListingCitySortAdapter.GroupViewHolder target, Object source) {
		target.tvLetter = (TextView) finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
	}

	public static void reset(ListingCitySortAdapter.GroupViewHolder target) {
		target.tvLetter = null;
	}
}
