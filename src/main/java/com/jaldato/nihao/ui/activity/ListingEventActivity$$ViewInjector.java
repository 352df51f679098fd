/*
 * Binds each view field of ListingEventActivity to the view with the matching id, using the
 * ButterKnife finder on the given source, and sends clicks on the retry button to onRetryClick.
 * reset nulls the same six fields. inject has to run after the activity's layout is in place,
 * because every lookup goes through findRequiredView.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class ListingEventActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListingEventActivity target, Object source) {
    target.mToolbar = ((DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"));
    target.mLayout = ((SwipeRefreshLayout) finder.findRequiredView(source, R.id.load_more_sw, "field 'mLayout'"));
    target.mRecyclerView = ((LoadMoreRecyclerView) finder.findRequiredView(source, R.id.load_more_rv, "field 'mRecyclerView'"));
    target.mTvNullEvent = ((ImageView) finder.findRequiredView(source, R.id.event_list_null, "field 'mTvNullEvent'"));
    target.mLoadingView = ((ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingView'"));
    View view;
    // One lookup serves two purposes: the retry view is stored as mTvError and also gets the click
    // listener, so the description string names both the field and the method.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mTvError' and method 'onRetryClick'");
    target.mTvError = ((TextView) view);
    view.setOnClickListener(
      new RetryClick(target)
    );
  }

  /**
   * Only the field references are cleared here; the listener set on the retry view is not removed.
   */
  public static void reset(ListingEventActivity target) {
    target.mToolbar = null;
    target.mLayout = null;
    target.mRecyclerView = null;
    target.mTvNullEvent = null;
    target.mLoadingView = null;
    target.mTvError = null;
  }

  /**
   * Keeps a strong reference to the activity for as long as the retry view holds this listener.
   */
  static final class RetryClick implements View.OnClickListener {
    final ListingEventActivity activity;

    RetryClick(ListingEventActivity activity) {
      this.activity = activity;
    }

    public void onClick(
      View view) {
      this.activity.onRetryClick();
    }
  }
}
