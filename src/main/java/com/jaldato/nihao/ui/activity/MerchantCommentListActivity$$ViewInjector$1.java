package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the retry button. Every click is forwarded to onClickRetry.
 */
final class MerchantCommentListActivity$$ViewInjector$1 implements View.OnClickListener {
    final MerchantCommentListActivity activity;

    MerchantCommentListActivity$$ViewInjector$1(MerchantCommentListActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View view) {
        activity.onClickRetry();
    }
}
