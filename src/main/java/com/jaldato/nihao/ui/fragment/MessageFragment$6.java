package com.jaldato.nihao.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears popupShowing on any touch the popup receives. Returning false lets the touch be handled
 * as usual.
 */
class MessageFragment$6
  implements View.OnTouchListener
{
  final MessageFragment fragment;

  MessageFragment$6(MessageFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    this.fragment.popupShowing = false;
    return false;
  }
}
