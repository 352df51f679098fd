/*
 * Binds the views of the verification-status screen to the activity's fields and clears them
 * again. inject finds each view by id through the ButterKnife finder. It attaches listeners so
 * that the retry button calls retryLoad and the try-again text calls onClickVerificationInfo.
 * reset nulls every field that inject set.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class VerificationStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerificationStatusActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mPvLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'");
    View view;
    // The retry button is stored as a plain View with no cast, matching the field's type. The same
    // lookup also receives the click listener.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mBtnRetry' and method 'onClickRetry'");
    target.mBtnRetry = view;
    view.setOnClickListener(new RetryLoadClick(target));
    target.mNameTv = (TextView) finder.findRequiredView(source, R.id.verification_status_name, "field 'mNameTv'");
    target.mNumTv = (TextView) finder.findRequiredView(source, R.id.verification_status_num, "field 'mNumTv'");
    target.mNumTypeTv = (TextView) finder.findRequiredView(source, R.id.verification_status_num_name, "field 'mNumTypeTv'");
    view = finder.findRequiredView(source, R.id.verification_status_try_again, "field 'mTryAgain' and method 'tryAgin'");
    target.mTryAgain = (TextView) view;
    view.setOnClickListener(new VerificationInfoClick(target));
    target.mStatusLl = (LinearLayout) finder.findRequiredView(source, R.id.verification_status_ll, "field 'mStatusLl'");
    target.mStatusHintTv = (TextView) finder.findRequiredView(source, R.id.verification_status_hint, "field 'mStatusHintTv'");
  }

  /**
   * Only the fields are cleared. The two listeners set in inject remain on their views.
   */
  public static void reset(VerificationStatusActivity target) {
    target.mToolbar = null;
    target.mPvLoading = null;
    target.mBtnRetry = null;
    target.mNameTv = null;
    target.mNumTv = null;
    target.mNumTypeTv = null;
    target.mTryAgain = null;
    target.mStatusLl = null;
    target.mStatusHintTv = null;
  }

  /**
   * Holds the activity and turns each click on the retry button into a reload through retryLoad.
   */
  static final class RetryLoadClick implements View.OnClickListener {
    final VerificationStatusActivity target;

    RetryLoadClick(VerificationStatusActivity target) {
      this.target = target;
    }

    @Override public void onClick(View view) {
      target.retryLoad();
    }
  }

  /**
   * Holds the activity and forwards each click on the try-again text to onClickVerificationInfo.
   */
  static final class VerificationInfoClick implements View.OnClickListener {
    final VerificationStatusActivity target;

    VerificationInfoClick(VerificationStatusActivity target) {
      this.target = target;
    }

    @Override public void onClick(View view) {
      target.onClickVerificationInfo();
    }
  }
}
