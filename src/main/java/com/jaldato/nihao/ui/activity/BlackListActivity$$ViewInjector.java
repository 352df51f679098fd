/*
 * Binds BlackListActivity's view fields to the views found in source by resource id, and routes
 * clicks on the retry button to target.onClickRetry(). reset sets the same seven fields back to
 * null, so the target no longer holds those views.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class BlackListActivity$$ViewInjector {
    /**
     * The third argument of each findRequiredView call names the field, and for the retry button
     * also the method, so a missing view can be reported by name.
     */
    public static void inject(ButterKnife.Finder finder, final BlackListActivity target, Object source) {
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mRecycleView = (RecyclerView) finder.findRequiredView(source, R.id.ryBlacklist, "field 'mRecycleView'");
        target.mProgress = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mProgress'");
        View view;
        // One lookup serves both the mBtnRetry field and the click binding for onClickRetry.
        view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mBtnRetry' and method 'onClickRetry'");
        target.mBtnRetry = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The anonymous listener captures target, which is why the parameter is
                        // final.
                        target.onClickRetry();
                    }
                }
        );
        target.mEmptyView = finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mEmptyView'");
        target.mEmptyImage = (ImageView) finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mEmptyImage'");
        target.mEmptyText = (TextView) finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mEmptyText'");
    }

    public static void reset(BlackListActivity target) {
        target.mToolBar = null;
        target.mRecycleView = null;
        target.mProgress = null;
        target.mBtnRetry = null;
        target.mEmptyView = null;
        target.mEmptyImage = null;
        target.mEmptyText = null;
    }
}
