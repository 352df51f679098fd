/*
 * Binds the six view fields of TopicLookActivity to the views with the matching ids, and clears
 * them again. inject looks each view up through the finder in the given source, and reset drops
 * the references.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.TopicLookTileView;

public class TopicLookActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, with the field name as its message. The result is
   * cast to the field's declared type, so an id that belongs to another widget class fails at the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, TopicLookActivity target, Object source) {
    target.mToolbar = (TopicLookTileView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTopicLookSw = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.topic_look_sw, "field 'mTopicLookSw'");
    target.mTopicLookRv = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.topic_look_rv, "field 'mTopicLookRv'");
    target.mLoadingView = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingView'");
    target.mTvError = (TextView) finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mTvError'");
    target.mTvEmpty = (TextView) finder.findRequiredView(source, R.id.request_empty_iv, "field 'mTvEmpty'");
  }

  public static void reset(TopicLookActivity target) {
    target.mToolbar = null;
    target.mTopicLookSw = null;
    target.mTopicLookRv = null;
    target.mLoadingView = null;
    target.mTvError = null;
    target.mTvEmpty = null;
  }
}
