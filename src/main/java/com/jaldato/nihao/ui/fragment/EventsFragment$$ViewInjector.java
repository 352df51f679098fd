/*
 * Fills EventsFragment's four view fields from its layout and connects the retry button's click to
 * EventsFragment.retry, which is how that method's @OnClick annotation takes effect.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class EventsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.fragment.EventsFragment target, Object source) {
    target.mProgress = (com.jaldato.library.material.widget.ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mProgress'");
    View view;
    // The retry button is looked up once and serves both the field and the click binding; the
    // description names both, so an error for a missing id reports each of them.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mRetryBtn' and method 'retry'");
    target.mRetryBtn = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.retry();
        }
      });
    target.mRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mEventsRv = (com.jaldato.nihao.ui.view.LoadMoreRecyclerView) finder.findRequiredView(source, R.id.myevents_rv_id, "field 'mEventsRv'");
  }

  /**
   * Nulls only the fields; the click listener set during inject stays on the view.
   */
  public static void reset(com.jaldato.nihao.ui.fragment.EventsFragment target) {
    target.mProgress = null;
    target.mRetryBtn = null;
    target.mRefreshLayout = null;
    target.mEventsRv = null;
  }
}
