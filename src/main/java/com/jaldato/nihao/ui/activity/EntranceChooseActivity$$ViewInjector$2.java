package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the sign_up view; forwards to openSignUp.
 */
final class EntranceChooseActivity$$ViewInjector$2 implements View.OnClickListener {

    final EntranceChooseActivity activity;

    EntranceChooseActivity$$ViewInjector$2(EntranceChooseActivity paramEntranceChooseActivity) {
        activity = paramEntranceChooseActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.openSignUp();
    }
}
