/*
 * Binds each view field of NationalityActivity to its widget in the inflated layout and hooks two
 * click handlers: the all-nationalities label calls allNationFilter and the retry view calls
 * onClickRetry. inject has to run after the content view is set and before any of these fields is
 * read, and reset nulls the same nine fields afterwards.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NationalityActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids fails here
   * instead of leaving a null field. The quoted text names the field and method for that failure
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.NationalityActivity target, Object source) {
    target.mNationalityListElv = (ExpandableListView) finder.findRequiredView(source, R.id.nationality_list_elv, "field 'mNationalityListElv'");
    target.mAssortView = (AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    target.mNationHeader = (LinearLayout) finder.findRequiredView(source, R.id.nation_header, "field 'mNationHeader'");
    // One local is reused for both clickable views because each needs its raw View kept after
    // being stored in its field, so a click listener can be attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.all_nation_tv_id, "field 'mAllLabel' and method 'allNationFilter'");
    target.mAllLabel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View view
        ) {
          target.allNationFilter();
        }
      });
    target.mAllLine = finder.findRequiredView(source, R.id.line, "field 'mAllLine'");
    target.mSearchEt = (EditText) finder.findRequiredView(source, R.id.nationality_search_et, "field 'mSearchEt'");
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mLoadingPv = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
    target.mLoadedFailureRetryBtn = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View view
        ) {
          target.onClickRetry();
        }
      });
  }

  /**
   * Clears every field that inject set, so the activity keeps no widget references once its views
   * are released.
   */
  public static void reset(com.jaldato.nihao.ui.activity.NationalityActivity target) {
    target.mNationalityListElv = null;
    target.mAssortView = null;
    target.mNationHeader = null;
    target.mAllLabel = null;
    target.mAllLine = null;
    target.mSearchEt = null;
    target.mToolbar = null;
    target.mLoadingPv = null;
    target.mLoadedFailureRetryBtn = null;
  }
}
