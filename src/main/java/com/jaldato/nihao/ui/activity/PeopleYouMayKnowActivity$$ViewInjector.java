/*
 * Binds the nine views of the people-you-may-know screen into the activity's fields by resource
 * id, requiring each one to exist. It also wires the retry button's click to the activity's
 * retryLoad. reset nulls the same nine fields so no view reference outlives the layout.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class PeopleYouMayKnowActivity$$ViewInjector
{
  /**
   * activity is final because the anonymous click listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final PeopleYouMayKnowActivity activity, Object source)
  {
    activity.mTitleView = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mTitleView'"));
    activity.mFilterView = ((LinearLayout)finder.findRequiredView(source, R.id.filter_view, "field 'mFilterView'"));
    activity.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"));
    activity.mRecyclerView = ((LoadMoreRecyclerView)finder.findRequiredView(source, R.id.people_you_may_know_rv, "field 'mRecyclerView'"));
    activity.mEmptyLayout = ((LinearLayout)finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mEmptyLayout'"));
    activity.mEmptyImage = ((ImageView)finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mEmptyImage'"));
    activity.mEmptyText = ((TextView)finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mEmptyText'"));
    activity.mProgress = ((ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'mProgress'"));
    // One lookup serves both the field and the click binding. The description names both uses for
    // the error raised when the view is missing.
    View view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mRetryButton' and method 'retry'");
    activity.mRetryButton = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        // The click reissues the list request with the activity's current filter and location
        // fields.
        activity.retryLoad();
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listener set in inject stays on the
   * view.
   */
  public static void reset(PeopleYouMayKnowActivity activity)
  {
    activity.mTitleView = null;
    activity.mFilterView = null;
    activity.mSwipeRefreshLayout = null;
    activity.mRecyclerView = null;
    activity.mEmptyLayout = null;
    activity.mEmptyImage = null;
    activity.mEmptyText = null;
    activity.mProgress = null;
    activity.mRetryButton = null;
  }
}
