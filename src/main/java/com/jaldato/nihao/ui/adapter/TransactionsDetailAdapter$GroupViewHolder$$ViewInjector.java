/*
 * Looks up the required letter_tv view in the source and stores it as the group holder's tvLetter
 * label; reset clears that field to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class TransactionsDetailAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransactionsDetailAdapter.GroupViewHolder target, Object source) {
    target.tvLetter = (TextView) finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
  }

  public static void reset(TransactionsDetailAdapter.GroupViewHolder target) {
    target.tvLetter = null;
  }
}
