package com.jaldato.nihao.ui.activity;

/**
 * Runs after a successful blacklist removal and unchecks both moments switches.
 */
class OtherUserTitleMoreActivity$3 implements Runnable {
  final OtherUserTitleMoreActivity activity;

  OtherUserTitleMoreActivity$3(OtherUserTitleMoreActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.toggleButtons[0].setChecked(false);
    activity.toggleButtons[1].setChecked(false);
  }
}
