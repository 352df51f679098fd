/*
 * Binds SupportBankCardActivity's toolbar, progress view, list and retry view into its fields, and
 * gives the retry view a RetryClick listener that calls the activity's retry method. reset clears
 * all four field references but leaves the listener attached to the retry view.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SupportBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupportBankCardActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mProgress = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mProgress'");
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.support_bank_rv_id, "field 'mRv'");
    View view;
    // The retry view is stored as a plain View so no cast is needed, and one lookup serves both
    // the field and the click listener.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mRetry' and method 'retry'");
    target.mRetry = view;
    view.setOnClickListener(
      new RetryClick(target)
    );
  }

  public static void reset(SupportBankCardActivity target) {
    target.mToolbar = null;
    target.mProgress = null;
    target.mRv = null;
    target.mRetry = null;
  }

  /**
   * Keeps the activity and forwards each click to retry, whichever view was clicked.
   */
  static final class RetryClick implements View.OnClickListener {
    RetryClick(SupportBankCardActivity activity) {
      this.activity = activity;
    }

    private final SupportBankCardActivity activity;

    @Override
      public void onClick(
      android.view.View view) {
        activity.retry();
    }
  }
}
