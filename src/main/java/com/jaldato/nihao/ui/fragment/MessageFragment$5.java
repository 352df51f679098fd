package com.jaldato.nihao.ui.fragment;

import android.view.View;

import com.jaldato.nihao.ui.activity.QRCaptureActivity;

/**
 * Opens the QR scanner with this fragment passed along, then closes the popup and clears
 * popupShowing.
 */
class MessageFragment$5
  implements View.OnClickListener
{
  final MessageFragment fragment;

  MessageFragment$5(MessageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    QRCaptureActivity.startFromFragment(this.fragment.getActivity(), this.fragment);
    this.fragment.popupWindow.dismiss();
    this.fragment.popupShowing = false;
  }
}
