/*
 * Binds the two currency TextViews and the divider view of CommonCurencyAdapter.ViewHolder by
 * resource ID; reset clears all three back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class CommonCurencyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonCurencyAdapter.ViewHolder target, Object source) {
    target.tVCurrencyEn = (TextView) finder.findRequiredView(source, R.id.currency_en_tv, "field 'tVCurrencyEn'");
    target.tVCurrencyZh = (TextView) finder.findRequiredView(source, R.id.currency_country_zh_tv, "field 'tVCurrencyZh'");
    // The divider stays a plain View, so it is assigned without a cast.
    target.line = finder.findRequiredView(source, R.id.listing_city_list_line, "field 'line'");
  }

  public static void reset(CommonCurencyAdapter.ViewHolder target) {
    target.tVCurrencyEn = null;
    target.tVCurrencyZh = null;
    target.line = null;
  }
}
