/*
 * Binds each view field of a FollowListAdapter.DiscussHolder to its view in an item layout, and
 * releases those fields again. inject looks up every field by resource id through the ButterKnife
 * finder and casts it to the field's type. reset nulls the same eight fields so the holder stops
 * referencing views.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

public class FollowListAdapter$DiscussHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted field name goes into
   * that error. The line field stays a plain View, so it needs no cast.
   */
  public static void inject(ButterKnife.Finder finder, final FollowListAdapter.DiscussHolder target, Object source) {
    target.headImg = (ImageView) finder.findRequiredView(source, R.id.contact_people_head_iv, "field 'headImg'");
    target.vIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'vIcon'");
    target.name = (TextView) finder.findRequiredView(source, R.id.contact_people_name_tv, "field 'name'");
    target.info = (TextView) finder.findRequiredView(source, R.id.contact_people_info_tv, "field 'info'");
    target.location = (TextView) finder.findRequiredView(source, R.id.contact_people_location_tv, "field 'location'");
    target.line = finder.findRequiredView(source, R.id.contact_people_line, "field 'line'");
    target.ivFollow = (ImageView) finder.findRequiredView(source, R.id.contact_people_follow_iv, "field 'ivFollow'");
    target.progressView = (ProgressView) finder.findRequiredView(source, R.id.status_follow_loading, "field 'progressView'");
  }

  public static void reset(FollowListAdapter.DiscussHolder target) {
    target.headImg = null;
    target.vIcon = null;
    target.name = null;
    target.info = null;
    target.location = null;
    target.line = null;
    target.ivFollow = null;
    target.progressView = null;
  }
}
