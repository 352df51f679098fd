/*
 * Binds the bank card screen's toolbar, card list and loading indicator into
 * BankCardManageActivity's fields through ButterKnife's Finder when the content view is set. reset
 * nulls the same three fields.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class BankCardManageActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, BankCardManageActivity activity, Object source)
    {
        // The field name in the description string must match the field the activity declares,
        // mToobar, as written.
        activity.mToobar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToobar'");
        activity.mBankCardRv = (RecyclerView)finder.findRequiredView(source, R.id.bankcard_rv_id, "field 'mBankCardRv'");
        activity.mProgress = (ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'mProgress'");
    }


    public static void reset(BankCardManageActivity activity)
    {
        activity.mToobar = null;
        activity.mBankCardRv = null;
        activity.mProgress = null;
    }

}
