package com.jaldato.nihao.ui.activity;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.utils.Utils;

class PasswordActivity$1 implements Runnable {
  final PasswordActivity activity;

  PasswordActivity$1(PasswordActivity activity) {
    this.activity = activity;
  }

  /**
   * Progress is reset first. Login is started before every collected activity is finished.
   */
  public void run() {
    this.activity.btnActionProcess.setProgress(0);
    this.activity.showToast(Utils.getString(R.string.password_mpdificatopm_succes), R.mipmap.icon_yes);
    LoginActivity.start(this.activity);
    ActivityCollector.finishAll();
  }
}
