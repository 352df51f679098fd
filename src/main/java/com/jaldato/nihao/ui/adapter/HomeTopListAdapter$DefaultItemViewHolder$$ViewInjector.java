/*
 * Binds the five views of one HomeTopListAdapter item row. inject looks each view up by id in
 * source and stores it in the holder, and reset sets the same fields back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class HomeTopListAdapter$DefaultItemViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes inject fail. The quoted
   * text names the field in that case.
   */
  public static void inject(ButterKnife.Finder finder, final HomeTopListAdapter.DefaultItemViewHolder target, Object source) {
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.home_top_avatar_iv, "field 'ivAvatar'");
    target.mDefaultVIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mDefaultVIcon'");
    target.tvUsername = (TextView) finder.findRequiredView(source, R.id.home_top_username_tv, "field 'tvUsername'");
    target.ivLabel = (ImageView) finder.findRequiredView(source, R.id.home_top_label_iv, "field 'ivLabel'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.home_top_gender_tv, "field 'ivGender'");
  }

  public static void reset(HomeTopListAdapter.DefaultItemViewHolder target) {
    target.ivAvatar = null;
    target.mDefaultVIcon = null;
    target.tvUsername = null;
    target.ivLabel = null;
    target.ivGender = null;
  }
}
