/*
 * Binds FollowActivity's view fields to views looked up by resource id through the ButterKnife
 * finder, and routes clicks on the search view to the activity's onClickSearch. inject has to run
 * after the activity's layout is set, because each lookup is a required one and fails when the id
 * is absent. reset clears the same fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class FollowActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FollowActivity activity, Object source)
  {
    activity.pvLoading = ((ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'"));
    activity.btnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
    activity.mToolBar = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"));
    activity.rvDiscussList = ((LoadMoreRecyclerView)finder.findRequiredView(source, R.id.home_discover_list_rv, "field 'rvDiscussList'"));
    activity.swipeRefreshLayout = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"));
    activity.mLlFollowEmpty = ((LinearLayout)finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlFollowEmpty'"));
    activity.mTvFollowEmtpy = ((TextView)finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvFollowEmtpy'"));
    // The click listener is attached to the view but kept in no field, so reset does not remove
    // it.
    finder.<android.view.View>findRequiredView(source, R.id.search_tv, "method 'onClickSearch'").setOnClickListener(new SearchClick(activity));
  }

  /**
   * Nulls only the seven injected fields and does not touch listeners on the views.
   */
  public static void reset(FollowActivity activity)
  {
    activity.pvLoading = null;
    activity.btnRetry = null;
    activity.mToolBar = null;
    activity.rvDiscussList = null;
    activity.swipeRefreshLayout = null;
    activity.mLlFollowEmpty = null;
    activity.mTvFollowEmtpy = null;
  }

  /**
   * Holds the activity it was built with and forwards every click on the search view to
   * onClickSearch.
   */
  static final class SearchClick
      implements View.OnClickListener {
    final FollowActivity activity;

    SearchClick(FollowActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      this.activity.onClickSearch();
    }
  }
}
