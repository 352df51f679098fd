package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the retry button. Every click is forwarded to onClickRetry.
 */
final class MerchantRecommendActivity$$ViewInjector$1 implements View.OnClickListener {
    final MerchantRecommendActivity activity;

    MerchantRecommendActivity$$ViewInjector$1(MerchantRecommendActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View view) {
        activity.onClickRetry();
    }
}
