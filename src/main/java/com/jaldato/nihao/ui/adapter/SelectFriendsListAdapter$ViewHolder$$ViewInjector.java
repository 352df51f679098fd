/*
 * Binds each widget of a contact row into its holder by looking it up by id in the given source,
 * and reset nulls every field so the holder stops keeping those views alive.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SelectFriendsListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here, and the quoted
   * text names the field in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final SelectFriendsListAdapter.ViewHolder target, Object source) {
    target.contactItem = (RelativeLayout) finder.findRequiredView(source, R.id.contact_body, "field 'contactItem'");
    target.headImg = (ImageView) finder.findRequiredView(source, R.id.contact_people_head_iv, "field 'headImg'");
    target.vIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'vIcon'");
    target.name = (TextView) finder.findRequiredView(source, R.id.contact_people_name_tv, "field 'name'");
    target.info = (TextView) finder.findRequiredView(source, R.id.contact_people_info_tv, "field 'info'");
    target.line = finder.findRequiredView(source, R.id.contact_people_line, "field 'line'");
    target.location = (TextView) finder.findRequiredView(source, R.id.contact_people_location_tv, "field 'location'");
    target.checkImg = (ImageView) finder.findRequiredView(source, R.id.ivCheckState, "field 'checkImg'");
  }

  /**
   * Clears exactly the fields that inject filled.
   */
  public static void reset(SelectFriendsListAdapter.ViewHolder target) {
    target.contactItem = null;
    target.headImg = null;
    target.vIcon = null;
    target.name = null;
    target.info = null;
    target.line = null;
    target.location = null;
    target.checkImg = null;
  }
}
