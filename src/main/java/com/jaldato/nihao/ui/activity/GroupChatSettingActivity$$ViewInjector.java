/*
 * Binds the group settings screen's views to the activity's fields and later releases them. inject
 * looks up fifteen required views by resource id in the given source and casts each one to the
 * field's declared type. reset sets the same fields back to null so that the activity no longer
 * holds those views. inject has to run after the layout is set and before any field is read. If an
 * id is missing, findRequiredView throws, and its message names the quoted field.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.easemob.applib.EaseExpandGridView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class GroupChatSettingActivity$$ViewInjector {
  /**
   * Each lookup reuses the single view local. The cast must match the view class the layout uses
   * for that id, or the assignment throws ClassCastException. The quoted string names the field,
   * so an error about a missing view points straight at it.
   */
  public static void inject(ButterKnife.Finder finder, final GroupChatSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.tvGroupMemberCount, "field 'mMemberCount'");
    target.mMemberCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.gvGroupMembersView, "field 'mMembersView'");
    target.mMembersView = (EaseExpandGridView) view;
    view = finder.findRequiredView(source, R.id.itemGroupName, "field 'mGroupNameItem'");
    target.mGroupNameItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.group_name_item_proceed, "field 'mGroupNameArrow'");
    target.mGroupNameArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.group_logo_item_proceed, "field 'mGroupLogoArrow'");
    target.mGroupLogoArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivGroupLogo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemGroupLogo, "field 'mGroupLogoItem'");
    target.mGroupLogoItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemGroupQRCode, "field 'mGroupQRCodeItem'");
    target.mGroupQRCodeItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemGroupChatFile, "field 'mGroupChatFileItem'");
    target.mGroupChatFileItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvGroupName, "field 'mGroupNameText'");
    target.mGroupNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.muteSwitchButton, "field 'muteSwitch'");
    target.muteSwitch = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.chat_history, "field 'mChatHistoryItem'");
    target.mChatHistoryItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.report, "field 'mGroupReportItem'");
    target.mGroupReportItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.dismissOrQuitGroup, "field 'mDeleteBtn'");
    target.mDeleteBtn = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns. The two method bodies must stay in step whenever a
   * binding is added or removed, or a view would stay referenced after reset.
   */
  public static void reset(GroupChatSettingActivity target) {
    target.mToolbar = null;
    target.mMemberCount = null;
    target.mMembersView = null;
    target.mGroupNameItem = null;
    target.mGroupNameArrow = null;
    target.mGroupLogoArrow = null;
    target.mLogo = null;
    target.mGroupLogoItem = null;
    target.mGroupQRCodeItem = null;
    target.mGroupChatFileItem = null;
    target.mGroupNameText = null;
    target.muteSwitch = null;
    target.mChatHistoryItem = null;
    target.mGroupReportItem = null;
    target.mDeleteBtn = null;
  }
}
