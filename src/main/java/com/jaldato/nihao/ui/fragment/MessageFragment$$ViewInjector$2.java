package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Forwards clicks on the contact tab to onClickContact.
 */
final class MessageFragment$$ViewInjector$2
  implements View.OnClickListener
{
  final MessageFragment fragment;

  MessageFragment$$ViewInjector$2(MessageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.onClickContact();
  }
}
