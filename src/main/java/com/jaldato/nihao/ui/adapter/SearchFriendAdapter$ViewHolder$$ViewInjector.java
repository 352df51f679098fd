/*
 * Binds the views of a SearchFriendAdapter.ViewHolder from its row layout. inject looks up eight
 * ids through the ButterKnife Finder as required views and casts each to its field's type. The
 * quoted field name given with each lookup is used in the error the finder raises when an id is
 * missing from the row. reset clears the same eight fields to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

public class SearchFriendAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view passed to ButterKnife.inject by the ViewHolder constructor, so every id
   * below must exist in the row layout or binding fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.adapter.SearchFriendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_people_head_iv, "field 'headImg'");
    target.headImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_v_icon, "field 'vIcon'");
    target.vIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.contact_people_name_tv, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_people_info_tv, "field 'info'");
    target.info = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_people_location_tv, "field 'location'");
    target.location = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_people_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.contact_people_follow_iv, "field 'ivFollow'");
    target.ivFollow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_follow_loading, "field 'progressView'");
    target.progressView = (ProgressView) view;
  }

  /**
   * Sets each field that inject filled back to null, so the holder no longer references the row's
   * views.
   */
  public static void reset(com.jaldato.nihao.ui.adapter.SearchFriendAdapter.ViewHolder target) {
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
