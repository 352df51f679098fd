/*
 * Binds the six view fields LiveCityActivity uses by looking each one up by id in the source, and
 * routes clicks on the retry button to the activity's onClickRetry. Each lookup goes through
 * ButterKnife's findRequiredView, which fails with the quoted description when the id is absent,
 * so the layout must contain every one of these views. reset sets the same six fields back to
 * null.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class LiveCityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.LiveCityActivity target, Object source) {
    target.mLiveCityListElv = (ExpandableListView) finder.findRequiredView(source, R.id.live_city_list_elv, "field 'mLiveCityListElv'");
    target.mAssortView = (AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    target.mSearchEt = (EditText) finder.findRequiredView(source, R.id.live_city_search_et, "field 'mSearchEt'");
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mLoadingPv = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    // One lookup serves both the field and the click listener, which is why the description names
    // the field and the method together.
    View mLoadedFailureRetryBtn = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
    target.mLoadedFailureRetryBtn = mLoadedFailureRetryBtn;
    mLoadedFailureRetryBtn.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickRetry();
        }
      });
  }

  /**
   * Clears only the field references; the listener already attached to the retry button stays on
   * that view.
   */
  public static void reset(com.jaldato.nihao.ui.activity.LiveCityActivity target) {
    target.mLiveCityListElv = null;
    target.mAssortView = null;
    target.mSearchEt = null;
    target.mToolbar = null;
    target.mLoadingPv = null;
    target.mLoadedFailureRetryBtn = null;
  }
}
