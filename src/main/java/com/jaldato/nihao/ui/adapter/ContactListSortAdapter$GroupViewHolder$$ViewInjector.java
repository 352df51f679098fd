/*
 * Binds the letter TextView of ContactListSortAdapter.GroupViewHolder by resource ID; reset clears
 * it to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ContactListSortAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactListSortAdapter.GroupViewHolder target, Object source) {
    target.tvLetter = (TextView) finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
  }

  public static void reset(ContactListSortAdapter.GroupViewHolder target) {
    target.tvLetter = null;
  }
}
