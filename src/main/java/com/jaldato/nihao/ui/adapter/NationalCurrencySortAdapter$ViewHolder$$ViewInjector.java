/*
 * Connects a currency row's code text, country text and separator view to ViewHolder fields by id,
 * and reset sets all three back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class NationalCurrencySortAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NationalCurrencySortAdapter.ViewHolder target, Object source) {
        target.currencyTv = (TextView) finder.findRequiredView(source, R.id.currency_en_tv, "field 'currencyTv'");
        target.countryTv = (TextView) finder.findRequiredView(source, R.id.currency_country_zh_tv, "field 'countryTv'");
        // No cast here, so any view type carrying this id is accepted as the separator.
        target.line = finder.findRequiredView(source, R.id.listing_city_list_line, "field 'line'");
    }

    public static void reset(NationalCurrencySortAdapter.ViewHolder target) {
        target.currencyTv = null;
        target.countryTv = null;
        target.line = null;
    }
}
