/*
 * Binds the views of TransactionsActivity's layout to its fields and clears them again. inject
 * looks up each of eight ids in source through the finder and casts the result to the field's
 * type. reset sets the same eight fields to null, so the activity drops its view references.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class TransactionsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.TransactionsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field description names the
    // binding that could not be made. The cast that follows fails if the layout uses a different
    // widget type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleView'");
    target.mTitleView = (com.jaldato.nihao.ui.view.DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.transactions_ev, "field 'mTransactionsEv'");
    target.mTransactionsEv = (android.widget.ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mEmptyView'");
    // mEmptyView and mNetErrView are typed as plain View, so they need no cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mEmptyImage'");
    target.mEmptyImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mNetErrView'");
    target.mNetErrView = view;
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'mProgress'");
    target.mProgress = (com.jaldato.library.material.widget.ProgressView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefresh'");
    target.mRefresh = (android.support.v4.widget.SwipeRefreshLayout) view;
  }

  public static void reset(com.jaldato.nihao.ui.activity.TransactionsActivity target) {
    target.mTitleView = null;
    target.mTransactionsEv = null;
    target.mEmptyView = null;
    target.mEmptyImage = null;
    target.mEmptyTv = null;
    target.mNetErrView = null;
    target.mProgress = null;
    target.mRefresh = null;
  }
}
