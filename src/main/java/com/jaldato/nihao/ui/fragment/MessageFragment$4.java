package com.jaldato.nihao.ui.fragment;

import android.view.View;

import com.jaldato.nihao.ui.activity.SelectFriendsActivity;

/**
 * Opens the friend picker with this fragment passed along, then closes the popup and clears
 * popupShowing.
 */
class MessageFragment$4
  implements View.OnClickListener
{
  final MessageFragment fragment;

  MessageFragment$4(MessageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    SelectFriendsActivity.startFromFragment(this.fragment.getActivity(), this.fragment);
    this.fragment.popupWindow.dismiss();
    this.fragment.popupShowing = false;
  }
}
