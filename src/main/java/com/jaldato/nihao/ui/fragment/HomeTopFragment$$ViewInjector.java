/*
 * Binds the fragment's list and swipe-refresh views from a source root by resource id, failing
 * with the quoted field name when a view is missing, and later clears both references.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class HomeTopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeTopFragment target, Object source) {
    target.mRecyclerView = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.home_top_list_rv, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Drops both view references so the fragment keeps none once its views are gone.
   */
  public static void reset(HomeTopFragment target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
