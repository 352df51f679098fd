/*
 * Binds the six views of a contact row in ContactListSortAdapter.ViewHolder by resource ID,
 * casting each one to its field type; reset sets all six back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ContactListSortAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactListSortAdapter.ViewHolder target, Object source) {
    target.headImg = (ImageView) finder.findRequiredView(source, R.id.contact_people_head_iv, "field 'headImg'");
    // mVIcon is the badge that getChildView shows only for contacts whose type is 2.
    target.mVIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
    target.name = (TextView) finder.findRequiredView(source, R.id.contact_people_name_tv, "field 'name'");
    target.info = (TextView) finder.findRequiredView(source, R.id.contact_people_info_tv, "field 'info'");
    // The divider stays an untyped View, so it is assigned without a cast.
    target.line = finder.findRequiredView(source, R.id.contact_people_line, "field 'line'");
    target.location = (TextView) finder.findRequiredView(source, R.id.contact_people_location_tv, "field 'location'");
  }

  public static void reset(ContactListSortAdapter.ViewHolder target) {
    target.headImg = null;
    target.mVIcon = null;
    target.name = null;
    target.info = null;
    target.line = null;
    target.location = null;
  }
}
