/*
 * Wires the category holder's icon and name views to the views with the matching resource ids
 * through ButterKnife's finder, and reset nulls both fields again.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ListingCategoryGridAdapter$SortListViewHolder$$ViewInjector {
	/**
	 * Both lookups are required, so a layout missing either id fails here, and the quoted field
	 * name identifies which one.
	 */
	public static void inject(ButterKnife.Finder finder, final ListingCategoryGridAdapter.SortListViewHolder target, Object source) {
		target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.listing_service_sort_icon_iv, "field 'ivIcon'");
		target.tvName = (TextView) finder.findRequiredView(source, R.id.listing_service_sort_name_tv, "field 'tvName'");
	}

	public static void reset(ListingCategoryGridAdapter.SortListViewHolder target) {
		target.ivIcon = null;
		target.tvName = null;
	}
}
