/*
 * Binds the views of the HomeTopListAdapter header, which has three slots with six kinds of view
 * each. inject looks up each view by id and groups them into six arrays, one per kind. Index 0, 1
 * and 2 of every array belong to the first, second and third slot. bindHeader relies on that
 * shared order when it fills slot i from item i. reset nulls every array.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class HomeTopListAdapter$HeaderItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeTopListAdapter.HeaderItemViewHolder target, Object source) {
    // The order of the ids fixes the array order. Changing it would make bindHeader put an item's
    // avatar, badge, name or label into another slot.
    target.avatars = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.home_top_first_avatar_iv, "ivAvatars"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_second_avatar_iv, "ivAvatars"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_thirdly_avatar_iv, "ivAvatars")
    });
    target.vIcons = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.home_top_first_bottom_v_icon, "mVIcons"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_second_bottom_v_icon, "mVIcons"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_third_bottom_v_icon, "mVIcons")
    });
    target.usernames = ButterKnife.Finder.arrayOf(new TextView[] {
        (TextView) finder.findRequiredView(source, R.id.home_top_first_username_tv, "tvUsernames"),
        (TextView) finder.findRequiredView(source, R.id.home_top_second_username_tv, "tvUsernames"),
        (TextView) finder.findRequiredView(source, R.id.home_top_thirdly_username_tv, "tvUsernames")
    });
    target.labels = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.home_top_first_label_iv, "ivLabels"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_second_label_iv, "ivLabels"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_thirdly_label_iv, "ivLabels")
    });
    target.genders = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.home_top_first_gender_iv, "ivGenders"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_second_gender_iv, "ivGenders"),
        (ImageView) finder.findRequiredView(source, R.id.home_top_thirdly_gender_iv, "ivGenders")
    });
    // The parents are plain Views, so no cast is needed. bindHeader makes a slot visible or
    // INVISIBLE through its entry here.
    target.parents = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.home_top_first_parent, "vParents"),
        finder.findRequiredView(source, R.id.home_top_second_parent, "vParents"),
        finder.findRequiredView(source, R.id.home_top_thirdly_parent, "vParents")
    );
  }

  /**
   * Only the array fields are cleared. The views themselves are not touched.
   */
  public static void reset(HomeTopListAdapter.HeaderItemViewHolder target) {
    target.avatars = null;
    target.vIcons = null;
    target.usernames = null;
    target.labels = null;
    target.genders = null;
    target.parents = null;
  }
}
