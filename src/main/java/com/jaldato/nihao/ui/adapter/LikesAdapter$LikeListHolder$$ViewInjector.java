/*
 * Fills the six view fields of a like row holder from a layout source, including the DateTextView
 * used for the time, and nulls them all on reset.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DateTextView;

public class LikesAdapter$LikeListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LikesAdapter.LikeListHolder target, Object source) {
    target.mIvLikeHead = (ImageView) finder.findRequiredView(source, R.id.likes_head_iv, "field 'mIvLikeHead'");
    target.mVIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
    target.mTvLikeName = (TextView) finder.findRequiredView(source, R.id.likes_name_tv, "field 'mTvLikeName'");
    // The view at likes_time_tv must be a DateTextView in the layout, or this cast throws
    // ClassCastException.
    target.mTvLikeTime = (DateTextView) finder.findRequiredView(source, R.id.likes_time_tv, "field 'mTvLikeTime'");
    target.mIvLikeContent = (ImageView) finder.findRequiredView(source, R.id.like_content_iv, "field 'mIvLikeContent'");
    target.mTvLikeContent = (TextView) finder.findRequiredView(source, R.id.like_content_tv, "field 'mTvLikeContent'");
  }

  /**
   * After reset the holder keeps no view references, so it must be injected again before it is
   * bound.
   */
  public static void reset(LikesAdapter.LikeListHolder target) {
    target.mIvLikeHead = null;
    target.mVIcon = null;
    target.mTvLikeName = null;
    target.mTvLikeTime = null;
    target.mIvLikeContent = null;
    target.mTvLikeContent = null;
  }
}
