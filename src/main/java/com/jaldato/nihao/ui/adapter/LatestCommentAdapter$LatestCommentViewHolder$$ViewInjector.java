/*
 * Fills a latest-comment row holder with its header gap, merchant, commentator, rating, time,
 * content and picture views from a layout source, and clears every one of them on reset.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class LatestCommentAdapter$LatestCommentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LatestCommentAdapter.LatestCommentViewHolder target, Object source) {
    // mGapView is taken as a plain View with no cast. The other fields are cast to the widget type
    // the holder declares, so a layout whose id belongs to a different widget throws
    // ClassCastException here.
    target.mGapView = finder.findRequiredView(source, R.id.latest_comment_head_gap_view, "field 'mGapView'");
    target.mTagName = (TextView) finder.findRequiredView(source, R.id.latest_comment_tag_name, "field 'mTagName'");
    target.mMerchantName = (TextView) finder.findRequiredView(source, R.id.latest_comment_merchant_name, "field 'mMerchantName'");
    target.mAvatar = (ImageView) finder.findRequiredView(source, R.id.latest_comment_commentator_header_image, "field 'mAvatar'");
    target.mVipIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVipIcon'");
    target.mRatingBar = (RatingBar) finder.findRequiredView(source, R.id.latest_comment_rating_bar, "field 'mRatingBar'");
    target.mDisplayName = (TextView) finder.findRequiredView(source, R.id.latest_comment_commentator_display_name, "field 'mDisplayName'");
    target.mCommentTime = (TextView) finder.findRequiredView(source, R.id.latest_comment_comment_time, "field 'mCommentTime'");
    target.mCommentContent = (TextView) finder.findRequiredView(source, R.id.latest_comment_comment_content, "field 'mCommentContent'");
    target.mImageContainer = (RelativeLayout) finder.findRequiredView(source, R.id.latest_comment_images_container, "field 'mImageContainer'");
    target.mTotalImages = (TextView) finder.findRequiredView(source, R.id.latest_comment_images_total_num, "field 'mTotalImages'");
    // The four picture slots are looked up in order 01 to 04 and packed into one array, so
    // imageViews[0] is slot 01 and imageViews[3] is slot 04. The adapter indexes this array by
    // picture number and relies on both this order and the length of four.
    target.imageViews = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.latest_comment_images_01, "mCommentImages"), (ImageView) finder.findRequiredView(source, R.id.latest_comment_images_02, "mCommentImages"), (ImageView) finder.findRequiredView(source, R.id.latest_comment_images_03, "mCommentImages"), (ImageView) finder.findRequiredView(source, R.id.latest_comment_images_04, "mCommentImages"));
  }

  /**
   * After reset every field is null, the picture array included. The holder must be injected again
   * before the adapter binds it, or the field reads there hit null.
   */
  public static void reset(LatestCommentAdapter.LatestCommentViewHolder target) {
    target.mGapView = null;
    target.mTagName = null;
    target.mMerchantName = null;
    target.mAvatar = null;
    target.mVipIcon = null;
    target.mRatingBar = null;
    target.mDisplayName = null;
    target.mCommentTime = null;
    target.mCommentContent = null;
    target.mImageContainer = null;
    target.mTotalImages = null;
    target.imageViews = null;
  }
}
