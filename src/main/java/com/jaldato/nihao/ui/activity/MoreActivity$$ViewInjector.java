/*
 * Binds MoreActivity's five view fields to the views with matching ids in source, casting each to
 * its field's type, and reset sets the same five fields back to null. Each lookup passes a label
 * naming the field, which findRequiredView uses to identify the binding in its error if the view
 * is absent.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MoreActivity$$ViewInjector {
  /**
   * The order of lookups has no effect on the result, since each field is set independently; a
   * missing id fails at that lookup and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, MoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.more_body_rv, "field 'mBodyRv'");
    target.mBodyRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    target.mLoadingPv = (ProgressView) view;
    view = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequesltEmptyTv'");
    target.mRequesltEmptyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureBtn'");
    target.mLoadedFailureBtn = (TextView) view;
  }

  /**
   * Clears every field inject assigned, so the target stops holding references to its views.
   */
  public static void reset(MoreActivity target) {
    target.mToolbar = null;
    target.mBodyRv = null;
    target.mLoadingPv = null;
    target.mRequesltEmptyTv = null;
    target.mLoadedFailureBtn = null;
  }
}
