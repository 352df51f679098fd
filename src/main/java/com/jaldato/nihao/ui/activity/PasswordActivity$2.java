package com.jaldato.nihao.ui.activity;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

class PasswordActivity$2 implements Runnable {
  final PasswordActivity activity;

  final int errorCode;

  PasswordActivity$2(PasswordActivity activity, int errorCode) {
    this.activity = activity;
    this.errorCode = errorCode;
  }

  /**
   * Progress always returns to 0 so the user can retry. Codes not listed here reset it without any
   * toast.
   */
  public void run() {
    this.activity.btnActionProcess.setProgress(0);
    switch (this.errorCode) {
    // 0 is shown as a network problem. The other listed codes each map to their own message.
    case 0:     this.activity.showToast(Utils.getString(R.string.network_anomaly), R.mipmap.icon_error);     break;
    case 107:     this.activity.showToast(Utils.getString(R.string.empty_code), R.mipmap.icon_error);     break;
    case 108:     this.activity.showToast(Utils.getString(R.string.number_required), R.mipmap.icon_error);     break;
    case 109:     this.activity.showToast(Utils.getString(R.string.need_a_password), R.mipmap.icon_error);     break;
    case 302:     this.activity.showToast(Utils.getString(R.string.number_not_match), R.mipmap.icon_error);     break;
    default:     break;
    }
  }
}
