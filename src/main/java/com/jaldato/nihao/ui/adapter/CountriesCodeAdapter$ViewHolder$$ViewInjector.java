/*
 * Binds a country row's name, dialing code and divider views into CountriesCodeAdapter.ViewHolder,
 * casting the two text views to TextView, and nulls all three fields on reset.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class CountriesCodeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountriesCodeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCountriesName, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountriesCode, "field 'code'");
    target.code = (TextView) view;
    // line stays a plain View because the adapter only toggles its visibility.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'line'");
    target.line = view;
  }

  public static void reset(CountriesCodeAdapter.ViewHolder target) {
    target.name = null;
    target.code = null;
    target.line = null;
  }
}
