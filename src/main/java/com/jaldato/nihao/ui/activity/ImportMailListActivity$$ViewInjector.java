/*
 * Binds seven views from a layout source into ImportMailListActivity's package-visible fields,
 * casting each to its field's type, and routes clicks on the retry button to onClickRetry. reset
 * nulls those same seven fields but leaves the click listener on the button.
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

public class ImportMailListActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listener below can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final ImportMailListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.import_mail_list_search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.import_mail_list_elv, "field 'mImportMailListElv'");
    target.mImportMailListElv = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    target.mAssortView = (AssortView) view;
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    target.mLoadingPv = (ProgressView) view;
    // The empty-state image and the retry button are plain View fields, so they need no cast.
    view = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
    target.mRequestEmptyIv = view;
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn,
        "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
    target.mLoadedFailureRetryBtn = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          // The clicked view is dropped, since onClickRetry takes no argument.
          target.onClickRetry();
        }
      });
  }

  public static void reset(ImportMailListActivity target) {
    target.mToolbar = null;
    target.mSearchEt = null;
    target.mImportMailListElv = null;
    target.mAssortView = null;
    target.mLoadingPv = null;
    target.mRequestEmptyIv = null;
    target.mLoadedFailureRetryBtn = null;
  }
}
