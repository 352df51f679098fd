/*
 * Binds the friend search screen's nine views into the activity's fields by layout id, casting
 * each to its field's type. ivRequestEmpty and btnRetry are stored as plain View, so they get no
 * cast. No click handlers are set here; the activity wires its own listeners. reset nulls the same
 * nine fields.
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
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.SearchTitleView;

public class SearchFriendsActivity$$ViewInjector {
/**
*控件注解类
*/
  public static void inject(ButterKnife.Finder finder, SearchFriendsActivity target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (SearchTitleView) view;
    view = finder.findRequiredView(source, R.id.load_more_rv, "field 'mRvlist'");
    target.mRvlist = (LoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.request_empty_iv, "field 'ivRequestEmpty'");
    // The field is declared as View, so the found view is stored as is.
    target.ivRequestEmpty = view;
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'pvLoading'");
    target.pvLoading = (ProgressView) view;
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'btnRetry'");
    target.btnRetry = view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
    target.mLlEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.load_more_sw, "field 'mMoreSw'");
    target.mMoreSw = (SwipeRefreshLayout) view;
  }

  /**
   * Clears every field set by inject.
   */
  public static void reset(SearchFriendsActivity target) {
    target.mToolBar = null;
    target.mRvlist = null;
    target.ivRequestEmpty = null;
    target.pvLoading = null;
    target.btnRetry = null;
    target.mLlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mMoreSw = null;
  }
}
