/*
 * Binds a contact row's name text, check box and divider line to
 * MobileContactSortAdapter.ViewHolder, and reset nulls the same three fields. getChildView in the
 * adapter uses all three on every bind.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

/** Bridge class between a {@link ButterKnife.Finder} and the object who declared the target of the
 * injection.
 */
public class MobileContactSortAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so the row layout must contain all three ids or inject fails.
   */
  public static void inject(ButterKnife.Finder finder, final MobileContactSortAdapter.ViewHolder target, Object source) {
    Object view;

    view = finder.findRequiredView(source, R.id.item_contact_name, "field 'contactName'");
    target.contactName = (TextView)view;

    view = finder.findRequiredView(source, R.id.item_checkbox, "field 'checkBox'");
    target.checkBox = (CheckBox)view;

    view = finder.findRequiredView(source, R.id.bottom_divider_line, "field 'dividerLine'");
    target.dividerLine = (View)view;
  }

  public static void reset(MobileContactSortAdapter.ViewHolder target) {
    target.contactName = null;
    target.checkBox = null;
    target.dividerLine = null;
  }
}
