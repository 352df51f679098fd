/*
 * Fills a BankCardHolder's swipe container, delete label and three text fields from the item
 * layout by resource id, and reset sets all five references back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.jaldato.nihao.R;

public class BankCardAdapter$BankCardHolder$$ViewInjector {

    /**
     * Each view is found with findRequiredView, so a layout lacking any of these ids fails here
     * with the named field and leaves no null for onBindViewHolder to hit.
     */
    public static void inject(ButterKnife.Finder finder, final BankCardAdapter.BankCardHolder target, Object source) {
        target.mSwipeLayout = (SwipeLayout) finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
        target.mDeleteTv = (TextView) finder.findRequiredView(source, R.id.tvDelete, "field 'mDeleteTv'");
        target.bankName = (TextView) finder.findRequiredView(source, R.id.bankname_tv_id, "field 'bankName'");
        target.cardType = (TextView) finder.findRequiredView(source, R.id.bankcardtype_tv_id, "field 'cardType'");
        target.cardNum = (TextView) finder.findRequiredView(source, R.id.bankcardnum_tv_id, "field 'cardNum'");
    }

    public static void reset(BankCardAdapter.BankCardHolder target) {
        target.mSwipeLayout = null;
        target.mDeleteTv = null;
        target.bankName = null;
        target.cardType = null;
        target.cardNum = null;
    }
}
