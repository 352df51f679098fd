/*
 * Binds the search title, result list, loading indicator and the three parts of the empty-result
 * placeholder of ContactSearchActivity by resource id, and clears the same six fields in reset.
 * Every lookup uses findRequiredView, so each id must exist in the layout set before injection.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.SearchTitleView;

public class ContactSearchActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ContactSearchActivity target, Object source) {
        target.mTitleView = (SearchTitleView) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.rvDiscussList = (RecyclerView) finder.findRequiredView(source, R.id.restaurants_list_rv, "field 'rvDiscussList'");
        target.pvLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
        target.mLlEmpty = (LinearLayout) finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
        target.mIvEmpty = (ImageView) finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mIvEmpty'");
        target.mTvEmpty = (TextView) finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmpty'");
    }

    /**
     * Sets every bound view field to null, the mirror of inject, so no stale view is kept after
     * teardown.
     */
    public static void reset(ContactSearchActivity target) {
        target.mTitleView = null;
        target.rvDiscussList = null;
        target.pvLoading = null;
        target.mLlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
    }
}
