/*
 * Binds the question-list activity's layout views to its fields, casting each to the field's type,
 * and clears those fields again. inject looks up each id in source through the finder; the quoted
 * text names the field for the error raised when a view is missing. The retry button also gets a
 * click listener that calls the activity's reloadList. reset nulls the same eight fields that
 * inject sets.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class MyQuestionsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.MyQuestionsActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (DefaultTitleView) view;
        view = finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
        target.mLoadingPv = (ProgressView) view;

        // The retry view is the only one given a listener, so clicking it triggers a fresh fetch
        // of the list through reloadList.
        view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
        // Stored as a plain View, so no cast is needed.
        target.mLoadedFailureRetryBtn = view;
        view.setOnClickListener(
                new ReloadListClick(target));
        view = finder.findRequiredView(source, R.id.rvMyQuestionsList, "field 'mRvMyQuestionsList'");
        target.mRvMyQuestionsList = (LoadMoreRecyclerView) view;
        view = finder.findRequiredView(source, R.id.llMyQuestionsListParent, "field 'mLlMyQuestionsListParent'");
        target.mLlMyQuestionsListParent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mEmptyImage'");
        target.mEmptyImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mEmptyText'");
        target.mEmptyText = (TextView) view;
    }

    /**
     * Drops every view reference inject assigned, so the activity no longer holds the views after
     * unbinding.
     */
    public static void reset(com.jaldato.nihao.ui.activity.MyQuestionsActivity target) {
        target.mToolbar = null;
        target.mLoadingPv = null;
        target.mLoadedFailureRetryBtn = null;
        target.mRvMyQuestionsList = null;
        target.mLlMyQuestionsListParent = null;
        target.mEmptyView = null;
        target.mEmptyImage = null;
        target.mEmptyText = null;
    }

    /**
     * Keeps the target activity and forwards each click to reloadList, ignoring which view was
     * clicked.
     */
    static final class ReloadListClick implements View.OnClickListener {
        final MyQuestionsActivity activity;

        ReloadListClick(MyQuestionsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.reloadList();
        }
    }
}
