package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the sign_in view; forwards to openLogin.
 */
final class EntranceChooseActivity$$ViewInjector$1 implements View.OnClickListener {

    final EntranceChooseActivity activity;

    EntranceChooseActivity$$ViewInjector$1(EntranceChooseActivity paramEntranceChooseActivity) {
        activity = paramEntranceChooseActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.openLogin();
    }
}
