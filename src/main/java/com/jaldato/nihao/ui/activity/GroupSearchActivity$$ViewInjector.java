/*
 * Binds GroupSearchActivity's five view fields to their layout ids: the title bar, the result
 * list, and the empty-state container, icon and text. reset clears them again.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.SearchTitleView;

public class GroupSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.GroupSearchActivity target, Object source) {
    // Each lookup fails if the id is missing from source, and the error names the field.
    target.mTitleView = (SearchTitleView) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.my_groups_rv, "field 'mRecyclerView'");
    target.mLlEmpty = (LinearLayout) finder.findRequiredView(source, R.id.follow_request_empty_ll, "field 'mLlEmpty'");
    target.mIvEmpty = (ImageView) finder.findRequiredView(source, R.id.follow_request_empty_iv, "field 'mIvEmpty'");
    target.mTvEmpty = (TextView) finder.findRequiredView(source, R.id.follow_request_empty_tv, "field 'mTvEmpty'");
  }

  /**
   * Nulls all five bound fields so the activity no longer references its views.
   */
  public static void reset(com.jaldato.nihao.ui.activity.GroupSearchActivity target) {
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
  }
}
