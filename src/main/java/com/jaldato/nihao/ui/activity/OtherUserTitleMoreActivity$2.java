package com.jaldato.nihao.ui.activity;

/**
 * Runs after a successful blacklist add and checks both moments switches.
 */
class OtherUserTitleMoreActivity$2 implements Runnable {
  final OtherUserTitleMoreActivity activity;

  OtherUserTitleMoreActivity$2(OtherUserTitleMoreActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.toggleButtons[0].setChecked(true);
    activity.toggleButtons[1].setChecked(true);
  }
}
