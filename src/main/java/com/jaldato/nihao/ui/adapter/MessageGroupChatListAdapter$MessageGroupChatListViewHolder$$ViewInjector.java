/*
 * Binds the views of one group chat list row to the fields of MessageGroupChatListViewHolder, and
 * clears them again. inject looks up each view by its resource id in source through the
 * ButterKnife finder. It casts the view to the field's type and stores it on the target. reset
 * sets the same nine fields back to null, so the holder no longer references the row's views.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.jaldato.library.shine.views.BGABadgeTextView;
import com.jaldato.nihao.R;

/** Bridge class between a {@link ButterKnife.Finder} and the object who declared the target of the
 * injection.
 */
public class MessageGroupChatListAdapter$MessageGroupChatListViewHolder$$ViewInjector {
  /**
   * Every field uses findRequiredView, so a layout that lacks any of these ids fails here rather
   * than leaving a null field. The quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final MessageGroupChatListAdapter.MessageGroupChatListViewHolder target, Object source) {
    Object view;

    view = finder.findRequiredView(source, R.id.ivGroupHeaderImage, "field 'mIvGroupHeaderImage'");
    target.mIvGroupHeaderImage = (ImageView)view;

    view = finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
    target.mVIcon = (ImageView)view;

    view = finder.findRequiredView(source, R.id.tvGroupName, "field 'mTvGroupName'");
    target.mTvGroupName = (TextView)view;

    view = finder.findRequiredView(source, R.id.tvChatContent, "field 'mTvChatContent'");
    target.mTvChatContent = (TextView)view;

    view = finder.findRequiredView(source, R.id.tvUnreadMsgCount, "field 'mTvUnreadMsgCount'");
    // The unread count view is cast to BGABadgeTextView, so the view with this id must be of that
    // type or the cast throws ClassCastException.
    target.mTvUnreadMsgCount = (BGABadgeTextView)view;

    view = finder.findRequiredView(source, R.id.tvChatTime, "field 'mTvChatTime'");
    target.mTvChatTime = (TextView)view;

    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
    target.mSwipeLayout = (com.daimajia.swipe.SwipeLayout)view;

    // The message item and delete views are stored as plain View, so any widget type works for
    // these two ids.
    view = finder.findRequiredView(source, R.id.mrlMessageItem, "field 'mMrlMessageItem'");
    target.mMrlMessageItem = (View)view;

    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = (View)view;
  }

  public static void reset(MessageGroupChatListAdapter.MessageGroupChatListViewHolder target) {
    target.mIvGroupHeaderImage = null;
    target.mVIcon = null;
    target.mTvGroupName = null;
    target.mTvChatContent = null;
    target.mTvUnreadMsgCount = null;
    target.mTvChatTime = null;
    target.mSwipeLayout = null;
    target.mMrlMessageItem = null;
    target.tvDelete = null;
  }
}
