/*
 * Binds the agreement screen's web view and toolbar by resource id into the activity's fields,
 * using the quoted field name in the error for a missing id; reset clears both fields to null.
 */
package com.jaldato.nihao.ui.activity;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AgreeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AgreeActivity target, Object source) {
        target.mWvAgree = (WebView) finder.findRequiredView(source, R.id.sign_up_agree_wv, "field 'mWvAgree'");
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    }

    public static void reset(AgreeActivity target) {
        target.mWvAgree = null;
        target.mToolBar = null;
    }
}
