/*
 * Binds the ask-category screen's views into the activity's fields by resource id and attaches two
 * click handlers: the retry button calls onClickRetry and the select-city text calls
 * onClickSelectCity. The anonymous listeners capture the final target, so each click goes straight
 * to that activity's method. reset nulls all eight fields but leaves the listeners on the views.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class AskCategoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AskCategoryActivity target, Object source) {
        target.mRvAskCategoryList = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.rvAskCategoryList, "field 'mRvAskCategoryList'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mPvLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'");
        // One local is reused for the two views that need both a field and a listener, because the
        // listener must be set on the looked-up view itself.
        View view;
        view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mBtnRetry' and method 'onClickRetry'");
        // The retry view is stored as a plain View, so it needs no cast; the select-city view is
        // cast to TextView below.
        target.mBtnRetry = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickRetry();
            }
        });
        target.mRequestEmptyIv = (TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ask_home_select_city, "field 'mTvSelectCity' and method 'onClickSelectCity'");
        target.mTvSelectCity = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickSelectCity();
            }
        });
        target.mEtSearchAskList = (EditText) finder.findRequiredView(source, R.id.ask_home_search_ask_list, "field 'mEtSearchAskList'");
    }

    public static void reset(AskCategoryActivity target) {
        target.mRvAskCategoryList = null;
        target.mSwipeRefreshLayout = null;
        target.mPvLoading = null;
        target.mBtnRetry = null;
        target.mRequestEmptyIv = null;
        target.mToolbar = null;
        target.mTvSelectCity = null;
        target.mEtSearchAskList = null;
    }
}
