/*
 * Binds the views of the LikesActivity layout to that activity's fields, and clears them again.
 * inject finds each of the eight views by resource id through the ButterKnife finder and casts it
 * to the field's type. reset sets those eight fields back to null.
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

public class LikesActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and it names the quoted field in
   * that failure. A view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final LikesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.likes_list_rv, "field 'mListView'");
    target.mListView = (LoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
    target.pvLoading = (ProgressView) view;
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
    // The retry view is stored as a plain View with no cast, so any view type with that id fits.
    target.btnRetry = view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
    target.mLlEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
  }

  /**
   * After this the activity holds no view references and must not use these fields until inject
   * runs again.
   */
  public static void reset(LikesActivity target) {
    target.mToolBar = null;
    target.swipeRefreshLayout = null;
    target.mListView = null;
    target.pvLoading = null;
    target.btnRetry = null;
    target.mLlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
  }
}
