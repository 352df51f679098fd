/*
 * Connects RecommendFriendActivity's six view fields to views found in source and wires two click
 * handlers. The retry button forwards clicks to retryLocation and the confirm button forwards them
 * to submitFollow. Each does this through a small listener that keeps a reference to the activity.
 * reset nulls every field but leaves the listeners on the views.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RecommendFriendActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RecommendFriendActivity target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.next_three_recommend_list_rv, "field 'mRecyclerView'");
        target.mLoadingPv = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
        // This field is kept as a plain View, so no cast is applied.
        target.mRequestEmptyIv = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
        View view;
        // The description names both the field and the method, so the error for a missing view
        // says which binding failed.
        view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
        target.mLoadedFailureRetryBtn = view;
        view.setOnClickListener(new RetryLocationClick(target));
        view = finder.findRequiredView(source, R.id.ok_action_btn, "field 'mActionBtnOk' and method 'onClickOk'");
        target.mActionBtnOk = (ActionProcessButton) view;
        view.setOnClickListener(new SubmitFollowClick(target));
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    }

    public static void reset(RecommendFriendActivity target) {
        target.mRecyclerView = null;
        target.mLoadingPv = null;
        target.mRequestEmptyIv = null;
        target.mLoadedFailureRetryBtn = null;
        target.mActionBtnOk = null;
        target.mToolBar = null;
    }

    /**
     * Holds the activity strongly, so the activity stays reachable for as long as the retry button
     * keeps this listener.
     */
    static final class RetryLocationClick implements View.OnClickListener {
        final RecommendFriendActivity activity;

        RetryLocationClick(RecommendFriendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.retryLocation();
        }
    }

    /**
     * Uses the same pattern as RetryLocationClick and routes confirm-button clicks into
     * submitFollow.
     */
    static final class SubmitFollowClick implements View.OnClickListener {
        final RecommendFriendActivity activity;

        SubmitFollowClick(RecommendFriendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.submitFollow();
        }
    }
}
