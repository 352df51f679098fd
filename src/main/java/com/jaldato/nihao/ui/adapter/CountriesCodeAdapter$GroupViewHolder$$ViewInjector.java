/*
 * Binds the group header's letter TextView, by resource id, into
 * CountriesCodeAdapter.GroupViewHolder.tvLetter, and clears it on reset; a layout without that id
 * fails in findRequiredView.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class CountriesCodeAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountriesCodeAdapter.GroupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
    target.tvLetter = (TextView) view;
  }

  public static void reset(CountriesCodeAdapter.GroupViewHolder target) {
    target.tvLetter = null;
  }
}
