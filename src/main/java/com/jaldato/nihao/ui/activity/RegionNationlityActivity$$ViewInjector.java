/*
 * Lets the user pick a country from an alphabetically grouped list; the chosen country is returned
 * to the caller as an activity result. The inject method looks up each required view in the
 * source, casts it into a field of the target activity and wires three click listeners to the
 * activity's handler methods. The reset method clears those fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RegionNationlityActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it and call back into the
   * activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.RegionNationlityActivity target, Object source) {
    target.mToolBar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mNationalityListElv = (android.widget.ExpandableListView) finder.findRequiredView(source, R.id.nationality_list_elv, "field 'mNationalityListElv'");
    target.mAssortView = (com.jaldato.nihao.ui.view.AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    target.mLoadingPv = (com.jaldato.library.material.widget.ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    // The one View local is reused for each clickable view, so its cast and field assignment must
    // come before the next lookup overwrites it.
    View view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
    target.mLoadedFailureRetryBtn = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onRetryClick();
        }
      });
    // A tap on the location text calls onLocationConfirm, which returns the displayed location as
    // the selection.
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mTvLocation' and method 'onClickLocationTv'");
    target.mTvLocation = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onLocationConfirm();
        }
      });
    // The all-regions row gets only a click listener and is stored in no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.all_region_rl, "method 'onAllRegionClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onAllRegionClick();
        }
      });
  }

  /**
   * Only the six stored fields are nulled here; the click listeners stay attached to the views.
   */
  public static void reset(com.jaldato.nihao.ui.activity.RegionNationlityActivity target) {
    target.mToolBar = null;
    target.mNationalityListElv = null;
    target.mAssortView = null;
    target.mLoadingPv = null;
    target.mLoadedFailureRetryBtn = null;
    target.mTvLocation = null;
  }
}
