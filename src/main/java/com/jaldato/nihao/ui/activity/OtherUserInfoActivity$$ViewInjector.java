/*
 * Binds the activity's annotated view fields to views found by resource id in a source, and clears
 * them again. inject must run after the layout is set and before any field is read. reset nulls
 * each field that inject assigned, so both methods must stay in step with the @InjectView fields
 * of the activity.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class OtherUserInfoActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails inside findRequiredView, with the quoted field
   * name as the description. line is left uncast because its field is declared as a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final OtherUserInfoActivity target, Object source) {
    target.mLlChat = (LinearLayout) finder.findRequiredView(source, R.id.chat_ll, "field 'mLlChat'");
    target.mTvFollow = (TextView) finder.findRequiredView(source, R.id.follow_tv, "field 'mTvFollow'");
    target.mPvFollowLoad =
        (ProgressView) finder.findRequiredView(source, R.id.status_follow_loading, "field 'mPvFollowLoad'");
    target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mLlChatFollow =
        (LinearLayout) finder.findRequiredView(source, R.id.chat_follow_chat, "field 'mLlChatFollow'");
    target.mListView =
        (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.home_discover_list_rv, "field 'mListView'");
    target.mLoading = (ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mLoading'");
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  public static void reset(OtherUserInfoActivity target) {
    target.mLlChat = null;
    target.mTvFollow = null;
    target.mPvFollowLoad = null;
    target.mToolBar = null;
    target.mLlChatFollow = null;
    target.mListView = null;
    target.mLoading = null;
    target.line = null;
  }
}
