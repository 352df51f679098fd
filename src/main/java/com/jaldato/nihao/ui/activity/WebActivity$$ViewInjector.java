/*
 * Binds WebActivity's web view, title bar and progress bar to the views with the matching layout
 * ids, and clears those fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class WebActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails here instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, WebActivity target, Object source) {
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.nihao_web, "field 'mWebView'");
    target.mTitleBar = (DefaultTitleView) finder.findRequiredView(source, R.id.web_bar, "field 'mTitleBar'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
  }

  /**
   * Nulls the three fields so the target no longer holds its views.
   */
  public static void reset(WebActivity target) {
    target.mWebView = null;
    target.mTitleBar = null;
    target.mProgressBar = null;
  }
}
