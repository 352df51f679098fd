/*
 * Binds the six views of MerchantCommentListActivity's layout to its fields and clears them again.
 * inject looks up each view by id with findRequiredView, casts it to its field's type and gives
 * the retry button a RetryClick listener. reset sets every field back to null so the views are no
 * longer held.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class MerchantCommentListActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, MerchantCommentListActivity target, Object source)
    {
        target.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = (LoadMoreRecyclerView)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mLoadingPv = (ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
        target.mRequestEmptyIv = (TextView)finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
        // The retry view is stored as a plain View with no cast. Its description string names both
        // the field and the onClickRetry method that is bound to it.
        target.mLoadedFailureRetryBtn = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
        target.mLoadedFailureRetryBtn.setOnClickListener(new RetryClick(target));
    }

    public static void reset(MerchantCommentListActivity target)
    {
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadingPv = null;
        target.mRequestEmptyIv = null;
        target.mLoadedFailureRetryBtn = null;
    }

    /**
     * Keeps the activity it was built with and forwards every click to that activity's
     * onClickRetry. As a result, the retry button sends the comment request again.
     */
    static final class RetryClick implements View.OnClickListener {
        final MerchantCommentListActivity activity;

        RetryClick(MerchantCommentListActivity target) {
            activity = target;
        }

        @Override
        public void onClick(View view) {
            activity.onClickRetry();
        }
    }
}
