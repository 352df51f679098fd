/*
 * Binds the left-menu row holder's text field to its view: inject looks up the required view with
 * id item_left_menu_text in the given source and casts it to a TextView, and reset clears that
 * field to null again.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class LeftMenuListAdapter$LeftMenuListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftMenuListAdapter.LeftMenuListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_left_menu_text, "field 'leftMenuText'");
    target.leftMenuText = (TextView) view;
  }

  public static void reset(LeftMenuListAdapter.LeftMenuListViewHolder target) {
    target.leftMenuText = null;
  }
}
