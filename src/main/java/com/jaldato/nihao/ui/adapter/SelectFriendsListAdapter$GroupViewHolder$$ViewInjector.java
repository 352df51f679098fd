/*
 * Binds the letter label of a group header row into its holder by a required id lookup, and reset
 * clears it so the holder no longer keeps the view.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SelectFriendsListAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectFriendsListAdapter.GroupViewHolder target, Object source) {
    target.tvLetter = (TextView) finder.findRequiredView(source, R.id.letter_tv, "field 'tvLetter'");
  }

  public static void reset(SelectFriendsListAdapter.GroupViewHolder target) {
    target.tvLetter = null;
  }
}
