/*
 * Binds the activity's view fields to views looked up through a ButterKnife finder in the given
 * source, and routes clicks on the city label and the retry button to the activity's handlers.
 * inject has to run after the layout exists, because every lookup is required. reset clears the
 * same nine fields.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class AskListActivity$$ViewInjector {
    /**
     * Each findRequiredView call needs the id to be present in source; the quoted text names the
     * field, and the method if there is one, that the lookup serves, so a missing view can be
     * reported.
     */
    public static void inject(ButterKnife.Finder finder, final AskListActivity target, Object source) {
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mEtSearchAskList = (EditText) finder.findRequiredView(source, R.id.etSearchAskList, "field 'mEtSearchAskList'");
        target.mRvAskList = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.rvAskList, "field 'mRvAskList'");
        View view;
        // One lookup feeds both the field and its click listener, so the view is kept in a local
        // and reused for the retry button below.
        view = finder.findRequiredView(source, R.id.tvCurrCity, "field 'mTvCurrCity' and method 'onClickSelectCity'");
        target.mTvCurrCity = (TextView) view;
        // The listener captures the final target, so a later click calls onClickSelectCity on the
        // same activity instance that was injected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickSelectCity();
            }
        });
        target.mRlAskListParent = (LinearLayout) finder.findRequiredView(source, R.id.rlAskListParent, "field 'mRlAskListParent'");
        target.mLoadingPv = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
        target.mRequestEmptyIv = (TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
        view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
        // The retry button is stored as a plain View, so no cast is needed here.
        target.mLoadedFailureRetryBtn = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickRetry();
            }
        });
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    /**
     * Only the fields are nulled here; the click listeners set in inject stay on the views.
     */
    public static void reset(AskListActivity target) {
        target.mToolbar = null;
        target.mEtSearchAskList = null;
        target.mRvAskList = null;
        target.mTvCurrCity = null;
        target.mRlAskListParent = null;
        target.mLoadingPv = null;
        target.mRequestEmptyIv = null;
        target.mLoadedFailureRetryBtn = null;
        target.mSwipeRefreshLayout = null;
    }
}
