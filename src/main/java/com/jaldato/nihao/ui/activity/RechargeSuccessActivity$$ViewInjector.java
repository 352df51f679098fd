/*
 * Binds RechargeSuccessActivity's toolbar and success-label fields to views looked up in source,
 * and clears them again; the source's view hierarchy must contain both ids.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RechargeSuccessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RechargeSuccessActivity target, Object source) {
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mChargeSuccessTv = (TextView) finder.findRequiredView(source, R.id.charge_success_label_id, "field 'mChargeSuccessTv'");
    }

    /**
     * Nulls both fields so the activity no longer holds its views.
     */
    public static void reset(RechargeSuccessActivity target) {
        target.mToolBar = null;
        target.mChargeSuccessTv = null;
    }
}
