/*
 * Binds ConfirmPayPassActivity's title bar and password view from the layout by resource id, and
 * nulls both fields again in reset; findRequiredView fails when an id is absent, so the layout
 * must already be set.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordView;

public class ConfirmPayPassActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ConfirmPayPassActivity target, Object source) {
        target.mTitleView = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mTitleView'");
        target.mPasswordView = (PasswordView) finder.findRequiredView(source, R.id.pass_view, "field 'mPasswordView'");
    }

    /**
     * Drops the view references so the activity no longer holds them once the views are gone.
     */
    public static void reset(ConfirmPayPassActivity target) {
        target.mTitleView = null;
        target.mPasswordView = null;
    }
}
