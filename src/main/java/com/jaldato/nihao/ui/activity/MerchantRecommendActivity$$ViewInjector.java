/*
 * Binds the six views of MerchantRecommendActivity's layout to its fields and nulls them again in
 * reset. Each view is looked up by id. The empty view and the retry button are kept as plain View,
 * and the rest are cast to their field types. The retry button gets a RetryClick listener.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class MerchantRecommendActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, MerchantRecommendActivity target, Object source)
    {
        target.mRvMerchantList = (LoadMoreRecyclerView)finder.findRequiredView(source, R.id.rvMerchantList, "field 'mRvMerchantList'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mIvRequestEmpty = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mIvRequestEmpty'");
        target.mBtnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mBtnRetry' and method 'onClickRetry'");
        target.mBtnRetry.setOnClickListener(new RetryClick(target));
        target.mPvLoading = (ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'");
        target.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    }

    public static void reset(MerchantRecommendActivity target)
    {
        target.mRvMerchantList = null;
        target.mSwipeRefreshLayout = null;
        target.mIvRequestEmpty = null;
        target.mBtnRetry = null;
        target.mPvLoading = null;
        target.mToolbar = null;
    }

    /**
     * Keeps the activity given at injection and calls its onClickRetry on every click. That asks
     * the presenter for the current page again with the flag set to true.
     */
    static final class RetryClick implements View.OnClickListener {
        final MerchantRecommendActivity activity;

        RetryClick(MerchantRecommendActivity target) {
            activity = target;
        }

        @Override
        public void onClick(View view) {
            activity.onClickRetry();
        }
    }
}
