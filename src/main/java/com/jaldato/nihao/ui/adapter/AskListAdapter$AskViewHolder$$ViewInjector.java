/*
 * Finds the ask row's title, user, time and comment-count TextViews by id in the source view and
 * stores them in the holder; reset sets all four fields back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class AskListAdapter$AskViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskListAdapter.AskViewHolder target, Object source) {
    View view;
    // Each view is required, and the quoted description names the holder field when a lookup
    // fails.
    view = finder.findRequiredView(source, R.id.tvAskQuestionsTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAskQuestionsUser, "field 'mTvUser'");
    target.mTvUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAskQuestionsTime, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAskQuestionsCommentNum, "field 'mTvCommentNum'");
    target.mTvCommentNum = (TextView) view;
  }

  public static void reset(AskListAdapter.AskViewHolder target) {
    target.mTvTitle = null;
    target.mTvUser = null;
    target.mTvTime = null;
    target.mTvCommentNum = null;
  }
}
