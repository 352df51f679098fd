/*
 * Binds the holder's avatar image and user name fields to views found by id in the row, as
 * ButterKnife.inject in the holder constructor requests; reset sets both back to null. A missing
 * view makes findRequiredView fail, naming the quoted field.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

// Generated code from Butter Knife. Do not modify!
public class RecommendListAdapter$RecommendListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecommendListAdapter.RecommendListViewHolder target, Object source) {
    target.mHeaderImgIv = (ImageView) finder.findRequiredView(source, R.id.item_recommend_header_img_iv, "field 'mHeaderImgIv'");
    target.mUserNameTv = (TextView) finder.findRequiredView(source, R.id.item_recommend_user_name_tv, "field 'mUserNameTv'");
  }

  public static void reset(RecommendListAdapter.RecommendListViewHolder target) {
    target.mHeaderImgIv = null;
    target.mUserNameTv = null;
  }
}
