/*
 * Binds the ten friend-picker views into fields of SelectFriendsActivity and clears them again.
 * inject looks up each view in source by resource id and casts it to the field's declared type.
 * reset sets the same ten fields back to null so the activity no longer holds the views.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SelectFriendsActivity$$ViewInjector {
    /**
     * ButterKnife's findRequiredView fails with an error that quotes the given field description
     * when source has no view with that id. Every id below must therefore exist in the bound
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.SelectFriendsActivity target, Object source) {
        target.mBackBtn = (android.widget.ImageView) finder.findRequiredView(source,R.id.btn_back,"field 'mBackBtn'");
        target.mOkBtn = (android.widget.TextView) finder.findRequiredView(source,R.id.ok_action_btn,"field 'mOkBtn'");
        target.mEvListView = (android.widget.ExpandableListView) finder.findRequiredView(source,R.id.contact_friend_ev,"field 'mEvListView'");
        target.mAssortView = (com.jaldato.nihao.ui.view.AssortView) finder.findRequiredView(source,R.id.assort_view,"field 'mAssortView'");
        target.mPvLoading = (com.jaldato.library.material.widget.ProgressView) finder.findRequiredView(source,R.id.loading_pv,"field 'mPvLoading'");
        // No cast is needed because mRetry is declared as a plain View, so any widget with this id
        // fits.
        target.mRetry = finder.findRequiredView(source,R.id.loaded_failure_retry_btn,"field 'mRetry'");
        target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source,R.id.swipe_refresh_layout,"field 'swipeRefreshLayout'");
        target.mTitleSearch = (android.widget.TextView) finder.findRequiredView(source,R.id.listing_title_search_tv,"field 'mTitleSearch'");
        target.mLlEmpty = (android.widget.LinearLayout) finder.findRequiredView(source,R.id.follow_request_empty_ll,"field 'mLlEmpty'");
        target.mTvEmpty = (android.widget.TextView) finder.findRequiredView(source,R.id.follow_request_empty_tv,"field 'mTvEmpty'");
    }
    /**
     * Nulls exactly the fields that inject set, in the same order.
     */
    public static void reset(com.jaldato.nihao.ui.activity.SelectFriendsActivity target) {
        target.mBackBtn = null;
        target.mOkBtn = null;
        target.mEvListView = null;
        target.mAssortView = null;
        target.mPvLoading = null;
        target.mRetry = null;
        target.swipeRefreshLayout = null;
        target.mTitleSearch = null;
        target.mLlEmpty = null;
        target.mTvEmpty = null;
    }
}
