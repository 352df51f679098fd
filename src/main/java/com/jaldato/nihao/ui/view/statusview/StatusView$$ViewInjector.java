/*
 * Binds each child view of a StatusView's inflated layout to its matching StatusView field by
 * resource id, and clears those fields again. inject is called once after the layout is inflated,
 * and reset undoes it. Every lookup goes through findRequiredView, so a missing id makes inject
 * fail instead of leaving a null field. The two arrays are filled in a fixed order that
 * StatusView's picture layout depends on.
 */
package com.jaldato.nihao.ui.view.statusview;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

public class StatusView$$ViewInjector {
  /**
   * Looks up each view in source through the finder and casts it to the field's declared type. The
   * description string goes into the finder's error message when an id is not found. A view whose
   * type does not match its field makes the cast throw a ClassCastException at this point, not
   * later when the view is used.
   */
  public static void inject(ButterKnife.Finder finder, final StatusView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_user_avatar_iv_container, "field 'mAvatarContainer'");
    target.mAvatarContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.status_user_avatar_iv, "field 'mAvatarIv'");
    target.mAvatarIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_v_icon, "field 'vIcon'");
    target.vIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_follow_iv, "field 'mFollowIv'");
    target.mFollowIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_username_tv, "field 'mUsernameTv'");
    target.mUsernameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_text_content_tv, "field 'mContentTv'");
    target.mContentTv = (StatusContentTextView) view;
    view = finder.findRequiredView(source, R.id.status_create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_delete_tv, "field 'mDeleteTv'");
    // mDeleteTv, mShareView and mStatusShareLl are declared as plain View, so they are assigned
    // without a cast and the layout may use any widget for them.
    target.mDeleteTv = view;
    view = finder.findRequiredView(source, R.id.status_follow_loading, "field 'mFollowLoading'");
    target.mFollowLoading = (ProgressView) view;
    view = finder.findRequiredView(source, R.id.status_comment_num_tv, "field 'mCommentNumTv'");
    target.mCommentNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_liked_num_tv, "field 'mLikedNumTv'");
    target.mLikedNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_image_only_iv, "field 'mOnlyImageIv'");
    target.mOnlyImageIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.discovery_view_nums_layout, "field 'mDiscoveryViewsLayout'");
    target.mDiscoveryViewsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.discovery_view_nums_tv, "field 'mDiscoveryViewsTv'");
    target.mDiscoveryViewsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_location_tv, "field 'mLocationTv'");
    target.mLocationTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_share_tv, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.status_share_ll, "field 'mStatusShareLl'");
    target.mStatusShareLl = view;
    view = finder.findRequiredView(source, R.id.status_share_image, "field 'mShareHeadIconIv'");
    target.mShareHeadIconIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_share_title, "field 'mShareTilteTv'");
    target.mShareTilteTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_share_message, "field 'mShareMessageTv'");
    target.mShareMessageTv = (TextView) view;
    // Fills the nine picture slots in row-major order: row one slots 0-2, row two slots 3-5, row
    // three slots 6-8. StatusView takes a slot's row as index / 3, so reordering these arguments
    // would put pictures under the wrong row container.
    target.mImageList = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.status_image_first_row_first_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_first_row_second_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_first_row_thirdly_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_second_row_first_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_second_row_second_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_second_row_thirdly_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_thirdly_row_first_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_thirdly_row_second_rank_iv, "mImageList"), (ImageView) finder.findRequiredView(source, R.id.status_image_thirdly_row_thirdly_rank_iv, "mImageList"));
    // The three row containers are stored top to bottom, so index 0 is the row holding picture
    // slots 0-2.
    target.mImageRowViews = ButterKnife.Finder.arrayOf((PercentRelativeLayout) finder.findRequiredView(source, R.id.status_image_first_row_view, "mImageRowViews"), (PercentRelativeLayout) finder.findRequiredView(source, R.id.status_image_second_row_view, "mImageRowViews"), (PercentRelativeLayout) finder.findRequiredView(source, R.id.status_image_thirdly_row_view, "mImageRowViews"));
  }

  /**
   * Sets every injected reference back to null, including both arrays. After this the target must
   * not be bound or clicked until inject runs again.
   */
  public static void reset(StatusView target) {
    target.mAvatarContainer = null;
    target.mAvatarIv = null;
    target.vIcon = null;
    target.mFollowIv = null;
    target.mUsernameTv = null;
    target.mContentTv = null;
    target.mCreateTimeTv = null;
    target.mDeleteTv = null;
    target.mFollowLoading = null;
    target.mCommentNumTv = null;
    target.mLikedNumTv = null;
    target.mOnlyImageIv = null;
    target.mDiscoveryViewsLayout = null;
    target.mDiscoveryViewsTv = null;
    target.mLocationTv = null;
    target.mShareView = null;
    target.mStatusShareLl = null;
    target.mShareHeadIconIv = null;
    target.mShareTilteTv = null;
    target.mShareMessageTv = null;
    target.mImageList = null;
    target.mImageRowViews = null;
  }
}
