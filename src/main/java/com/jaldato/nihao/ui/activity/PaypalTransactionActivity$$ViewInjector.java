/*
 * Binds the PayPal screen's web view and title bar into the activity's fields by resource id,
 * failing if either is missing. reset nulls both fields so the activity holds no views afterwards.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class PaypalTransactionActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PaypalTransactionActivity activity, Object source)
  {
    activity.mWebView = ((BridgeWebView)finder.findRequiredView(source, R.id.webView, "field 'mWebView'"));
    activity.mTitle = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mTitle'"));
  }

  public static void reset(PaypalTransactionActivity activity)
  {
    activity.mWebView = null;
    activity.mTitle = null;
  }
}
