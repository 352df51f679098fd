/*
 * Finds the hot-ask row's title TextView and its separator line by id and stores them in the
 * holder; the line is kept as a plain View since only its visibility is changed. reset nulls both.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class AskListAdapter$HotAskViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskListAdapter.HotAskViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAskQuestionsTitle, "field 'mTvAskQuestionsTitle'");
    target.mTvAskQuestionsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mViewLine = view;
  }

  public static void reset(AskListAdapter.HotAskViewHolder target) {
    target.mTvAskQuestionsTitle = null;
    target.mViewLine = null;
  }
}
