package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

/**
 * inject assigns countryName and line from the views with their ids in source. reset nulls both.
 */
public class NationalitySortAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NationalitySortAdapter.ViewHolder target, Object source) {
        target.countryName = (TextView) finder.findRequiredView(source, R.id.listing_city_name_tv, "field 'countryName'");
        target.line = (View) finder.findRequiredView(source, R.id.listing_city_list_line, "field 'line'");
    }

    public static void reset(NationalitySortAdapter.ViewHolder target) {
        target.countryName = null;
        target.line = null;
    }
}
