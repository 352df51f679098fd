/*
 * Fills NewsSearchActivity's title bar, list, loading indicator, retry button, empty-state views
 * and swipe layout from views found by id; reset nulls the same nine fields. No click handlers are
 * bound here, so the activity attaches its own listeners.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.SearchTitleView;

public class NewsSearchActivity$$ViewInjector {
    /**
     * findRequiredView fails with its description string when an id is absent, so a layout lacking
     * any of these nine ids cannot be shown by this activity.
     */
    public static void inject(ButterKnife.Finder finder, NewsSearchActivity target, Object source) {
        target.mToolBar = (SearchTitleView) finder.findRequiredView        (source, R.id.toolbar, "field 'mToolBar'");
        target.mRvlist = (LoadMoreRecyclerView) finder.findRequiredView    (source, R.id.load_more_rv, "field 'mRvlist'");
        // Kept as a plain View, so no cast is applied; the same holds for btnRetry.
        target.ivRequestEmpty = finder.findRequiredView                    (source, R.id.request_empty_iv, "field 'ivRequestEmpty'");
        target.pvLoading = (ProgressView) finder.findRequiredView          (source, R.id.loading_pv, "field 'pvLoading'");
        target.btnRetry = finder.findRequiredView                          (source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
        target.mLlEmpty = (LinearLayout) finder.findRequiredView           (source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
        target.mIvEmpty = (ImageView) finder.findRequiredView              (source, R.id.follow_request_empty_iv, "field 'mIvEmpty'");
        target.mTvEmpty = (TextView) finder.findRequiredView               (source, R.id.follow_request_empty_tv, "field 'mTvEmpty'");
        target.mMoreSw = (SwipeRefreshLayout) finder.findRequiredView      (source, R.id.load_more_sw, "field 'mMoreSw'");
    }

    public static void reset(NewsSearchActivity target) {
        target.mToolBar = null;
        target.mRvlist = null;
        target.ivRequestEmpty = null;
        target.pvLoading = null;
        target.btnRetry = null;
        target.mLlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mMoreSw = null;
    }
}
