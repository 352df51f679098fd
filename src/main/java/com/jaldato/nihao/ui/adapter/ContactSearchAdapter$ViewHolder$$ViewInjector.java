/*
 * Binds each view of a contact search row, found by resource id, to the matching field of
 * ContactSearchAdapter.ViewHolder, and reset later clears those fields. The holder's constructor
 * calls ButterKnife.inject(this, itemView), and ButterKnife finds this class by its name.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

public class ContactSearchAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails if the id is missing from the source, and the message string names the
   * field in that failure. Each view is then cast to its field's declared type, so a layout with a
   * view of another type throws a ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final ContactSearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_people_head_iv, "field 'headImg'");
    target.headImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
    target.mVIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.contact_people_name_tv, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_people_info_tv, "field 'info'");
    target.info = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_people_location_tv, "field 'location'");
    target.location = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_people_line, "field 'line'");
    // line is declared as a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.contact_people_follow_iv, "field 'ivFollow'");
    target.ivFollow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_follow_loading, "field 'progressView'");
    target.progressView = (ProgressView) view;
    view = finder.findRequiredView(source, R.id.ivCheckState, "field 'checkImg'");
    target.checkImg = (ImageView) view;
  }

  /**
   * Sets every bound field back to null so the holder no longer holds references to its row views.
   */
  public static void reset(ContactSearchAdapter.ViewHolder target) {
    target.headImg = null;
    target.mVIcon = null;
    target.name = null;
    target.info = null;
    target.location = null;
    target.line = null;
    target.ivFollow = null;
    target.progressView = null;
    target.checkImg = null;
  }
}
