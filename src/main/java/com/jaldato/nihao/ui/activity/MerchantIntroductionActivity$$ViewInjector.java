/*
 * Binds the toolbar and the WebView of MerchantIntroductionActivity's layout to its fields by id,
 * casting each to its declared type. reset sets both fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MerchantIntroductionActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, MerchantIntroductionActivity target, Object source)
    {
        target.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mWebView = (WebView)finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    }

    public static void reset(MerchantIntroductionActivity target)
    {
        target.mToolbar = null;
        target.mWebView = null;
    }
}
