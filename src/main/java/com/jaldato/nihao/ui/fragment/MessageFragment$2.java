package com.jaldato.nihao.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Creates the group off the UI thread. Everything it needs is captured in final fields, so it
 * touches no views itself.
 */
class MessageFragment$2
  implements Runnable
{
  final MessageFragment fragment;
  final String groupName;
  final String[] members;
  final MaterialDialog dialog;
  final String errorMessage;

  MessageFragment$2(MessageFragment fragment, String groupName, String[] members, MaterialDialog dialog, String errorMessage)
  {
    this.fragment = fragment;
    this.groupName = groupName;
    this.members = members;
    this.dialog = dialog;
    this.errorMessage = errorMessage;
  }

  public void run()
  {
    try
    {
      // Blocking call. Both the result and the failure are posted back with runOnUiThread.
      EMGroup group = EMGroupManager.getInstance().createPublicGroup(this.groupName, "", this.members, false, 150);
      this.fragment.getActivity().runOnUiThread(new MessageFragment$2$1(this, group));
      return;
    }
    catch (EaseMobException e)
    {
      e.printStackTrace();
      this.fragment.getActivity().runOnUiThread(new MessageFragment$2$2(this));
    }
  }
}
