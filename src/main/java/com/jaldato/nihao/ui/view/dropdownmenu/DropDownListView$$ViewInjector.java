/*
 * Binds the two list views of a DropDownListView from its inflated layout and clears them again.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

// Generated code from Butter Knife. Do not modify!
public class DropDownListView$$ViewInjector {
  /**
   * findRequiredView is used for both ids, so binding throws if either list is absent from the
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.dropdownmenu.DropDownListView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drop_down_menu_list_view_left, "field 'leftListView'");
    target.leftListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.drop_down_menu_list_view_right, "field 'rightListView'");
    target.rightListView = (ListView) view;
  }

  /**
   * Sets both fields to null so the target no longer references the list views.
   */
  public static void reset(com.jaldato.nihao.ui.view.dropdownmenu.DropDownListView target) {
    target.leftListView = null;
    target.rightListView = null;
  }
}
