/*
 * Binds HomeStatusFragment's list, swipe-refresh layout and empty-result text by looking each up
 * by id in the source and casting it, and reset clears the same three fields.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class HomeStatusFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView is given the field description for its error when the id is
   * absent, and each cast must match the view type in the layout.
   */
  public static void inject(final ButterKnife.Finder finder, final HomeStatusFragment target, Object source) {
    target.mRecyclerView = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.home_list_view, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mRequestEmptyIv = (TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
  }

  public static void reset(HomeStatusFragment target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mRequestEmptyIv = null;
  }
}
