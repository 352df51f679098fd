package com.jaldato.nihao.ui.activity;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Handles the remark input dialog. The presenter receives the raw text, empty included.
 */
class OtherUserTitleMoreActivity$1 implements MaterialDialog.InputCallback {
  final OtherUserTitleMoreActivity activity;

  OtherUserTitleMoreActivity$1(OtherUserTitleMoreActivity activity) {
    this.activity = activity;
  }

  public void onInput(MaterialDialog dialog, CharSequence input) {
    activity.presenter.setRemarks(input.toString(), activity.userId);
    // Empty input clears the remark on the presenter side, while the label falls back to the
    // nickname.
    if (TextUtils.isEmpty(input.toString())) {
      activity.newRemarkName = activity.nickname;
    } else {
      activity.newRemarkName = input.toString();
    }
  }
}
