/*
 * Links ForwardSingleActivity's view fields to the views found by id in a source, and later
 * releases them. inject looks up each id through ButterKnife's Finder and casts the result to the
 * field's type, so the layout holding those ids must already be in place. reset undoes this by
 * nulling the same ten fields.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ForwardSingleActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing rather than returning null. The quoted text
     * names the field in that failure message, so a wrong or renamed id surfaces at once instead
     * of as a later null field.
     */
    public static void inject(ButterKnife.Finder finder, ForwardSingleActivity target, Object source) {
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mEvListView = (ExpandableListView) finder.findRequiredView(source, R.id.contact_friend_ev, "field 'mEvListView'");
        target.mAssortView = (AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
        target.pvLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
        // No cast here, because btnRetry is declared as a plain View and any widget type in the
        // layout fits it.
        target.btnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.mSearchTv = (TextView) finder.findRequiredView(source, R.id.forward_search_tv, "field 'mSearchTv'");
        target.mSendToGroup = (LinearLayout) finder.findRequiredView(source, R.id.send_to_group, "field 'mSendToGroup'");
        target.mLlEmpty = (LinearLayout) finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
        target.mTvEmtpy = (TextView) finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmtpy'");
    }

    /**
     * Nulls every field that inject set, so the activity stops holding its views. It does not undo
     * any listeners the activity attached to those views.
     */
    public static void reset(ForwardSingleActivity target) {
        target.mToolBar = null;
        target.mEvListView = null;
        target.mAssortView = null;
        target.pvLoading = null;
        target.btnRetry = null;
        target.swipeRefreshLayout = null;
        target.mSearchTv = null;
        target.mSendToGroup = null;
        target.mLlEmpty = null;
        target.mTvEmtpy = null;
    }
}
