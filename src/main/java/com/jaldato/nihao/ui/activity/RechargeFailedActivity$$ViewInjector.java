/*
 * Binds the recharge-failure screen's toolbar and message text to their fields by id, and `reset`
 * clears both fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RechargeFailedActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RechargeFailedActivity target, Object source) {
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mChargeFailTv = (TextView) finder.findRequiredView(source, R.id.charge_fail_label_id, "field 'mChargeFailTv'");
    }

    public static void reset(RechargeFailedActivity target) {
        target.mToolBar = null;
        target.mChargeFailTv = null;
    }
}
