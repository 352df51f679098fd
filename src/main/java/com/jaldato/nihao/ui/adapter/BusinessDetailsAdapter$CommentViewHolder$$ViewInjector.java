/*
 * Fills a comment row's holder with its views and clears them again. inject reads each id from
 * source through the finder and casts it into a field of target, and reset nulls the same fields.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class BusinessDetailsAdapter$CommentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessDetailsAdapter.CommentViewHolder target, Object source) {
    target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar'");
    target.mVIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mBusinessDetailsHeaderRatingBar = (RatingBar) finder.findRequiredView(source, R.id.business_details_header_rating_bar, "field 'mBusinessDetailsHeaderRatingBar'");
    target.mTvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    // Kept as a plain View with no cast, since the adapter only switches its visibility.
    target.mLlImageParent = finder.findRequiredView(source, R.id.llImageParent, "field 'mLlImageParent'");
    target.tvImageTotal = (TextView) finder.findRequiredView(source, R.id.tvImageTotal, "field 'tvImageTotal'");
    // The four picture slots go into the array in id order 1 to 4. The adapter binds slot i to
    // picture i, and its click handler reports the matching index for each id, so this order must
    // not change.
    target.commentImages = ButterKnife.Finder.arrayOf(
      (ImageView) finder.findRequiredView(source, R.id.ivCommentImage1, "mIvCommentImages"),
      (ImageView) finder.findRequiredView(source, R.id.ivCommentImage2, "mIvCommentImages"),
      (ImageView) finder.findRequiredView(source, R.id.ivCommentImage3, "mIvCommentImages"),
      (ImageView) finder.findRequiredView(source, R.id.ivCommentImage4, "mIvCommentImages")
    );
  }

  /**
   * Nulls the picture array as a whole rather than each of its entries.
   */
  public static void reset(BusinessDetailsAdapter.CommentViewHolder target) {
    target.mIvAvatar = null;
    target.mVIcon = null;
    target.mTvName = null;
    target.mBusinessDetailsHeaderRatingBar = null;
    target.mTvContent = null;
    target.tvDate = null;
    target.mLlImageParent = null;
    target.tvImageTotal = null;
    target.commentImages = null;
  }
}
