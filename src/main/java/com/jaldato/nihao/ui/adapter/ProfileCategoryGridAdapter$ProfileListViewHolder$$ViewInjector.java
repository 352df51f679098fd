/*
 * Binds the holder's icon and name fields to views found by id in the row, as ButterKnife.inject
 * in the holder constructor requests; reset sets them back to null. A missing view makes
 * findRequiredView fail, naming the quoted field.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

// Generated code from Butter Knife. Do not modify!
public class ProfileCategoryGridAdapter$ProfileListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileCategoryGridAdapter.ProfileListViewHolder target, Object source) {
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.profile_service_image, "field 'ivIcon'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.profile_service_name, "field 'tvName'");
  }

  public static void reset(ProfileCategoryGridAdapter.ProfileListViewHolder target) {
    target.ivIcon = null;
    target.tvName = null;
  }
}
