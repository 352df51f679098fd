package com.jaldato.nihao.ui.fragment;

import com.jaldato.library.wheel.OnWheelChangedListener;
import com.jaldato.library.wheel.WheelView;

/**
 * Fires for both the month and the year wheel, and rebuilds the day wheel so its length fits the
 * chosen month.
 */
class NextTwoFragment$3 implements OnWheelChangedListener {
  NextTwoFragment$3(NextTwoFragment fragment) {
    this.fragment = fragment;
  }

  final NextTwoFragment fragment;

  @Override
  public void onChanged(
      WheelView wheel,
      int oldValue,
      int newValue) {
    fragment.updateDayWheel(fragment.mNextTwoTimeSelectYear, fragment.mNextTwoTimeSelectMonth, fragment.mNextTwoTimeSelectDay);
  }
}
