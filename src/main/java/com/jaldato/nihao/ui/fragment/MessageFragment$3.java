package com.jaldato.nihao.ui.fragment;

import android.view.View;

import com.jaldato.nihao.ui.activity.AddFriendsActivity;

/**
 * Opens add-friends, then closes the popup and clears popupShowing so the next icon tap opens it
 * again.
 */
class MessageFragment$3
  implements View.OnClickListener
{
  final MessageFragment fragment;

  MessageFragment$3(MessageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    AddFriendsActivity.start(this.fragment.getActivity());
    this.fragment.popupWindow.dismiss();
    this.fragment.popupShowing = false;
  }
}
