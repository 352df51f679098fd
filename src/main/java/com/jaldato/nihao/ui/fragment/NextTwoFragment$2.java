package com.jaldato.nihao.ui.fragment;

/**
 * Runs 500 ms after a failed request and shows the error state.
 */
class NextTwoFragment$2 implements Runnable {
  NextTwoFragment$2(NextTwoFragment fragment) {
    this.fragment = fragment;
  }

  final NextTwoFragment fragment;

  @Override
  public void run() {
    fragment.mActionProcessButton.setProgress(-1);
  }
}
