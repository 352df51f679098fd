/*
 * Binds the latest-comments screen's toolbar, refresh layout, list, empty-state text, retry button
 * and loading indicator to the activity's fields, and nulls all six in reset.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class LatestCommentActivity$$ViewInjector {
	/**
	 * Each findRequiredView call casts the found view to the field's declared type, so each layout
	 * id must name a view of that type.
	 */
	public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.LatestCommentActivity target, Object source) {
		target.mToolBar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
		target.mSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
		// The list field is bound to the view with id latest_comment_parent_layout.
		target.mRecyclerView = (com.jaldato.nihao.ui.view.LoadMoreRecyclerView) finder.findRequiredView(source, R.id.latest_comment_parent_layout, "field 'mRecyclerView'");
		target.mRequestEmptyIv = (android.widget.TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
		target.btnRetry = (android.widget.TextView) finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
		target.pvLoading = (com.jaldato.library.material.widget.ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
	}

	/**
	 * After this runs every bound field is null, so code that touches them later must check for
	 * null first.
	 */
	public static void reset(com.jaldato.nihao.ui.activity.LatestCommentActivity target) {
		target.mToolBar = null;
		target.mSwipeRefreshLayout = null;
		target.mRecyclerView = null;
		target.mRequestEmptyIv = null;
		target.btnRetry = null;
		target.pvLoading = null;
	}
}
