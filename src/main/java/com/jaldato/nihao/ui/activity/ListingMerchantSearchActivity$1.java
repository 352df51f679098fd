package com.jaldato.nihao.ui.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard for the keyword box. It is scheduled 200 ms after onCreate and runs on
 * the Timer's background thread, not the UI thread.
 */
class ListingMerchantSearchActivity$1 extends TimerTask {
    final ListingMerchantSearchActivity activity;

    ListingMerchantSearchActivity$1(ListingMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = activity.getInputMethodManager();
        inputMethodManager.showSoftInput(activity.etKeyWord, 0);
    }
}
