/*
 * Fills the activity's view fields by looking up each id in the given source and attaches click
 * listeners that forward the send and emoji-toggle buttons to the activity's methods. reset clears
 * those fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

/**
 * Binds the views and click handlers of AskMoreRepliesActivity.
 */
public class AskMoreRepliesActivity$$ViewInjector {

  /**
   * Each lookup is required, so a layout missing any of these ids fails here and leaves the rest
   * unbound; the activity calls this only after setting its content view.
   */
  public static void inject(ButterKnife.Finder finder, final AskMoreRepliesActivity target, Object source) {
    target.mRecyclerView = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mEdChatInput = (EditText) finder.findRequiredView(source, R.id.edChatInput, "field 'mEdChatInput'");
    // One lookup serves both the field and the listener, which is why its description names both.
    View view = finder.findRequiredView(source, R.id.btnCommentSend, "field 'mBtnCommentSend' and method 'onClickSend'");
    target.mBtnCommentSend = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClickSend();
      }
    });
    target.mLlEditParent = (LinearLayout) finder.findRequiredView(source, R.id.llEditParent, "field 'mLlEditParent'");
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.emojiconFrame = (FrameLayout) finder.findRequiredView(source, R.id.emojiconFrame, "field 'emojiconFrame'");
    target.discoverRootView = (LinearLayout) finder.findRequiredView(source, R.id.discoverRootView, "field 'discoverRootView'");
    // This button gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnEmojiconVisibility, "method 'onClickEmojicon'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClickEmojicon();
      }
    });
  }

  /**
   * Nulls only the eight fields; listeners already set stay on their views.
   */
  public static void reset(AskMoreRepliesActivity target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEdChatInput = null;
    target.mBtnCommentSend = null;
    target.mLlEditParent = null;
    target.mToolbar = null;
    target.emojiconFrame = null;
    target.discoverRootView = null;
  }
}
