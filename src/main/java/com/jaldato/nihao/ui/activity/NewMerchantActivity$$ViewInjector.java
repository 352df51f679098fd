/*
 * Binds the six view fields of NewMerchantActivity to their layout ids and routes clicks on the
 * retry view to onClickRetry. reset nulls those fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class NewMerchantActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * inject must run after the layout is set and before the activity touches any of these fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.NewMerchantActivity target, Object source) {
    target.mRvMerchantList = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.rvMerchantList, "field 'mRvMerchantList'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mIvRequestEmpty = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mIvRequestEmpty'");
    View view;
    // The retry view is kept as a plain View, both for its field and for attaching the listener
    // that calls onClickRetry.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mBtnRetry' and method 'onClickRetry'");
    target.mBtnRetry = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View view
        ) {
          target.onClickRetry();
        }
      });
    target.mPvLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'");
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
  }

  public static void reset(com.jaldato.nihao.ui.activity.NewMerchantActivity target) {
    target.mRvMerchantList = null;
    target.mSwipeRefreshLayout = null;
    target.mIvRequestEmpty = null;
    target.mBtnRetry = null;
    target.mPvLoading = null;
    target.mToolbar = null;
  }
}
