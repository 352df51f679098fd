package com.jaldato.nihao.ui.fragment;

import com.easemob.chat.EMGroup;
import com.jaldato.nihao.ui.activity.ChatActivity;

/**
 * Runs on the UI thread once the group exists. It saves the id, closes the dialog and opens the
 * group chat with the name read before the thread started.
 */
class MessageFragment$2$1
  implements Runnable
{
  final MessageFragment$2 task;
  final EMGroup group;

  MessageFragment$2$1(MessageFragment$2 task, EMGroup group)
  {
    this.task = task;
    this.group = group;
  }

  public void run()
  {
    this.task.fragment.presenter.saveGroupInfo(this.group.getGroupId());
    this.task.dialog.dismiss();
    ChatActivity.startChat(this.task.fragment.getActivity(), this.group.getGroupId(), -1, this.task.groupName, "", 2);
  }
}
