/*
 * Wires the five views of one transaction row into a child holder. inject fetches each view by id
 * from the source as a required view and casts it to its widget type. reset nulls all five fields
 * so the holder no longer refers to those views.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class TransactionsDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransactionsDetailAdapter.ViewHolder target, Object source) {
    target.transactionType = (ImageView) finder.findRequiredView(source, R.id.transactions_type_image, "field 'transactionType'");
    target.transactionName = (TextView) finder.findRequiredView(source, R.id.transactions_name_tv, "field 'transactionName'");
    target.transactionTime = (TextView) finder.findRequiredView(source, R.id.transactions_time_tv, "field 'transactionTime'");
    target.transationMoney = (TextView) finder.findRequiredView(source, R.id.transactions_money_tv, "field 'transationMoney'");
    target.transactionState = (TextView) finder.findRequiredView(source, R.id.transactions_state_tv, "field 'transactionState'");
  }

  public static void reset(TransactionsDetailAdapter.ViewHolder target) {
    target.transactionType = null;
    target.transactionName = null;
    target.transactionTime = null;
    target.transationMoney = null;
    target.transactionState = null;
  }
}
