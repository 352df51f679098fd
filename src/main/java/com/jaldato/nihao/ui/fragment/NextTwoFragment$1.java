package com.jaldato.nihao.ui.fragment;

import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.nihao.R;

/**
 * Runs after the success delay. It clears the progress state, then moves the registration pager to
 * page 2 if the activity has one.
 */
class NextTwoFragment$1 implements Runnable {
  NextTwoFragment$1(NextTwoFragment fragment) {
    this.fragment = fragment;
  }

  final NextTwoFragment fragment;

  @Override
  public void run() {
    fragment.mActionProcessButton.setProgress(0);
    ProhibitViewPager viewPager = (ProhibitViewPager) fragment.getActivity().findViewById(R.id.registration_process_vp);
    if (viewPager != null) {
      viewPager.setCurrentItem(2);
    }
  }
}
