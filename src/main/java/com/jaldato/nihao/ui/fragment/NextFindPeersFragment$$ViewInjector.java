/*
 * Binds each view of the fragment's layout to its field by resource id and hooks three buttons to
 * the fragment's click methods. inject must run after the layout exists, because every lookup is
 * required. reset later clears the same seven fields. The three nested listener classes each keep
 * the target fragment and forward a click to one of its methods, so the fragment itself needs no
 * listener wiring.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NextFindPeersFragment$$ViewInjector {
  /**
   * source is the view or object the finder searches. Each message names the field and method, so
   * a missing id reports which binding failed.
   */
  public static void inject(ButterKnife.Finder finder, final NextFindPeersFragment target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.next_three_recommend_list_rv, "field 'mRecyclerView'");
    target.mLoadingPv = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
    target.mRequestEmptyIv = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
    View view;
    // The retry button is stored as a plain View, so no cast is applied here, unlike the skip and
    // OK buttons below.
    view = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn' and method 'onClickRetry'");
    target.mLoadedFailureRetryBtn = view;
    view.setOnClickListener(new RetryClick(target));
    view = finder.findRequiredView(source, R.id.skip_btn, "field 'mBtnSkip' and method 'onClickSkip'");
    target.mBtnSkip = (Button) view;
    view.setOnClickListener(new SkipClick(target));
    view = finder.findRequiredView(source, R.id.ok_action_btn, "field 'mActionBtnOk' and method 'onClickOk'");
    target.mActionBtnOk = (ActionProcessButton) view;
    view.setOnClickListener(new OkClick(target));
    target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
  }

  /**
   * Nulls every field that inject filled, so the fragment keeps no references to views of a
   * destroyed layout.
   */
  public static void reset(NextFindPeersFragment target) {
    target.mRecyclerView = null;
    target.mLoadingPv = null;
    target.mRequestEmptyIv = null;
    target.mLoadedFailureRetryBtn = null;
    target.mBtnSkip = null;
    target.mActionBtnOk = null;
    target.mToolBar = null;
  }

  static final class RetryClick implements View.OnClickListener {
    final NextFindPeersFragment fragment;

    RetryClick(NextFindPeersFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

      // The clicked view is ignored, since this listener is only attached to the retry button.
      fragment.onClickRetry();
    }
  }

  static final class SkipClick implements View.OnClickListener {
    final NextFindPeersFragment fragment;

    SkipClick(NextFindPeersFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

      // Forwards to the skip handler, which leaves the registration screens.
      fragment.onClickSkip();
    }
  }

  static final class OkClick implements View.OnClickListener {
    final NextFindPeersFragment fragment;

    OkClick(NextFindPeersFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

      // Forwards to the OK handler, which itself ignores taps while a follow request is pending.
      fragment.onClickOk();
    }
  }
}
