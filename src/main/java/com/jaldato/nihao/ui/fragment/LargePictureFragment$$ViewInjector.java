/*
 * Binds the six view fields of LargePictureFragment to views looked up by resource ID in a source,
 * and clears them again. inject asks the ButterKnife finder for each required view, casts it to
 * the field's type and stores it on the target. reset sets the same six fields to null so the
 * fragment stops holding those views.
 */
package com.jaldato.nihao.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.subscaleview.SubsamplingScaleImageView;
import com.jaldato.nihao.R;

import uk.co.senab.photoview.PhotoView;

public class LargePictureFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LargePictureFragment target, Object source) {
    // The string after each ID names the target field, so a missing view can be reported against
    // it; a view of the wrong type fails at the cast.
    target.mLargePictureIv = (SubsamplingScaleImageView) finder.findRequiredView(source, R.id.large_picture_subsampling_iv, "field 'mLargePictureIv'");
    target.mPhotoView = (PhotoView) finder.findRequiredView(source, R.id.large_picture_iv, "field 'mPhotoView'");
    target.mProgressView = (ProgressView) finder.findRequiredView(source, R.id.large_picture_progress, "field 'mProgressView'");
    target.mProgressTv = (TextView) finder.findRequiredView(source, R.id.large_picture_progress_tv, "field 'mProgressTv'");
    target.mLoadErrorIv = (ImageView) finder.findRequiredView(source, R.id.large_picture_load_error_iv, "field 'mLoadErrorIv'");
    target.rlLargePicParent = (RelativeLayout) finder.findRequiredView(source, R.id.rlLargePicParent, "field 'rlLargePicParent'");
  }

  /**
   * Has to null every field that inject sets, so a new binding above needs its matching line here.
   */
  public static void reset(LargePictureFragment target) {
    target.mLargePictureIv = null;
    target.mPhotoView = null;
    target.mProgressView = null;
    target.mProgressTv = null;
    target.mLoadErrorIv = null;
    target.rlLargePicParent = null;
  }
}
