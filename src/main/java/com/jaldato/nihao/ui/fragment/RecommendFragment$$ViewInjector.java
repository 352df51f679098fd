/*
 * Binds RecommendFragment's views to its fields and ties the retry button's click to onClickRetry.
 * inject finds each view by id in the root object through the finder, casts it where the field has
 * a specific type, and attaches a RetryClick listener to the retry view. reset nulls the same five
 * fields afterwards so the fragment holds no views once they are destroyed.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

public class RecommendFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final RecommendFragment recommendFragment, final Object o) {
        recommendFragment.mRecyclerView = (RecyclerView)finder.findRequiredView(o, R.id.next_three_recommend_list_rv, "field 'mRecyclerView'");
        recommendFragment.mLoadingPv = (ProgressView)finder.findRequiredView(o, R.id.loading_pv, "field 'mLoadingPv'");
        recommendFragment.mRequestEmptyIv = finder.findRequiredView(o, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
        // One lookup feeds both the mLoadedFailureRetryBtn field and the click binding; the
        // description names both so a missing id reports which bindings fail.
        final View view = finder.findRequiredView(o, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
        recommendFragment.mLoadedFailureRetryBtn = view;
        view.setOnClickListener(new RetryClick(recommendFragment));
        recommendFragment.mLocationErrorTv = (TextView)finder.findRequiredView(o, R.id.location_error_tv, "field 'mLocationErrorTv'");
    }
    
    /**
     * Clears exactly the fields inject set; the click listener stays on the retry view.
     */
    public static void reset(final RecommendFragment recommendFragment) {
        recommendFragment.mRecyclerView = null;
        recommendFragment.mLoadingPv = null;
        recommendFragment.mRequestEmptyIv = null;
        recommendFragment.mLoadedFailureRetryBtn = null;
        recommendFragment.mLocationErrorTv = null;
    }

    /**
     * Calls the fragment's onClickRetry for every click, whatever view was tapped.
     */
    static final class RetryClick implements View.OnClickListener
    {
        final RecommendFragment target;

        RetryClick(final RecommendFragment target) {
            this.target = target;
        }

        @Override
        public void onClick(final View view) {
            this.target.onClickRetry();
        }
    }
}
