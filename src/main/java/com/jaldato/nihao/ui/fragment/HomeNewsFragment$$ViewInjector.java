/*
 * Binds HomeNewsFragment's list and pull-to-refresh layout by id through the ButterKnife Finder,
 * failing if either is absent; reset nulls both fields again.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class HomeNewsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, HomeNewsFragment target, Object source) {
        target.mRecyclerView = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.home_list_view, "field 'mRecyclerView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    public static void reset(HomeNewsFragment target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
