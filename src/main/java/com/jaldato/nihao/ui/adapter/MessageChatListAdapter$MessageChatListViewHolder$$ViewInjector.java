/*
 * Connects the views of a MessageChatListAdapter.MessageChatListViewHolder to its fields through
 * ButterKnife. inject looks up each view by id inside source and assigns it to the matching holder
 * field, and reset later sets those same fields back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.jaldato.library.shine.views.BGABadgeTextView;
import com.jaldato.nihao.R;

public class MessageChatListAdapter$MessageChatListViewHolder$$ViewInjector {
  /**
   * findRequiredView reports an error naming the field from its last argument when an id is not
   * found in source, so every id listed here must exist in the row layout. mMrlMessageItem and
   * tvDelete are assigned without a cast.
   */
  public static void inject(ButterKnife.Finder finder, final MessageChatListAdapter.MessageChatListViewHolder target, Object source) {
    target.mIvChatHeaderImage = (ImageView) finder.findRequiredView(source, R.id.ivChatHeaderImage, "field 'mIvChatHeaderImage'");
    target.mVIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
    target.mTvChatName = (TextView) finder.findRequiredView(source, R.id.tvChatName, "field 'mTvChatName'");
    target.mTvChatContent = (TextView) finder.findRequiredView(source, R.id.tvChatContent, "field 'mTvChatContent'");
    target.mTvUnreadMsgCount = (BGABadgeTextView) finder.findRequiredView(source, R.id.tvUnreadMsgCount, "field 'mTvUnreadMsgCount'");
    target.mTvChatTime = (TextView) finder.findRequiredView(source, R.id.tvChatTime, "field 'mTvChatTime'");
    target.mSwipeLayout = (SwipeLayout) finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
    target.mMrlMessageItem = finder.findRequiredView(source, R.id.mrlMessageItem, "field 'mMrlMessageItem'");
    target.tvDelete = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * This clears every field that inject assigned, dropping the holder's references to its views.
   */
  public static void reset(MessageChatListAdapter.MessageChatListViewHolder target) {
    target.mIvChatHeaderImage = null;
    target.mVIcon = null;
    target.mTvChatName = null;
    target.mTvChatContent = null;
    target.mTvUnreadMsgCount = null;
    target.mTvChatTime = null;
    target.mSwipeLayout = null;
    target.mMrlMessageItem = null;
    target.tvDelete = null;
  }
}
