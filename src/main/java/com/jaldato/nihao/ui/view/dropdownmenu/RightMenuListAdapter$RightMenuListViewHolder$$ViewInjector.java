/*
 * Binds the right-menu row holder's text field to its view: inject finds the required view with id
 * item_right_menu_text in the source and casts it to a TextView, while reset sets the field back
 * to null.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RightMenuListAdapter$RightMenuListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RightMenuListAdapter.RightMenuListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_right_menu_text, "field 'rightMenuText'");
    target.rightMenuText = (TextView) view;
  }

  public static void reset(RightMenuListAdapter.RightMenuListViewHolder target) {
    target.rightMenuText = null;
  }
}
