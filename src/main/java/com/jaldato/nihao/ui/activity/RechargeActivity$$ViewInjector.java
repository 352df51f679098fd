/*
 * Binds the quick-recharge screen's views to the fields of a RechargeActivity and wires two click
 * handlers. `inject` looks up each view by id in `source` through the ButterKnife finder, casts it
 * where the field has a concrete type, and stores it on the target. `reset` clears the same eight
 * fields so the activity no longer holds its views.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RechargeActivity$$ViewInjector {
    /**
     * The description string passed with each lookup names the field, and the finder uses it when
     * a required id is absent from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final RechargeActivity target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recharge_list_rv, "field 'mRecyclerView'");
        target.mLoadingPv = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoadingPv'");
        // Stored without a cast because these two fields are declared as plain `View`.
        target.mRequestEmptyIv = finder.findRequiredView(source, R.id.request_empty_iv, "field 'mRequestEmptyIv'");
        target.mLoadedFailureRetryBtn = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mLoadedFailureRetryBtn'");
        View view;
        // Kept in `view` so the same lookup serves both the field and the listener below.
        view = finder.findRequiredView(source, R.id.recharge_confirm_btn, "field 'mBtnRecharge' and method 'onClickConfirm'");
        target.mBtnRecharge = (Button) view;
        // The listener closes over `target`, which is why that parameter is `final`; clicks go
        // straight to `onClickConfirm`.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickConfirm();
            }
        });
        target.mEtPhone = (EditText) finder.findRequiredView(source, R.id.product_phone_et, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.product_phone_iv, "field 'mIvPhone' and method 'onClickContact'");
        target.mIvPhone = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickContact();
            }
        });
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    }

    /**
     * Nulls exactly the fields that `inject` set, leaving the listeners on the views themselves.
     */
    public static void reset(RechargeActivity target) {
        target.mRecyclerView = null;
        target.mLoadingPv = null;
        target.mRequestEmptyIv = null;
        target.mLoadedFailureRetryBtn = null;
        target.mBtnRecharge = null;
        target.mEtPhone = null;
        target.mIvPhone = null;
        target.mToolBar = null;
    }
}
