package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Forwards clicks on the message tab to onClickMessage.
 */
final class MessageFragment$$ViewInjector$1
  implements View.OnClickListener
{
  final MessageFragment fragment;

  MessageFragment$$ViewInjector$1(MessageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.onClickMessage();
  }
}
