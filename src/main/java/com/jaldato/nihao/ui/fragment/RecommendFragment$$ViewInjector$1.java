package com.jaldato.nihao.ui.fragment;

import android.view.View;

final class RecommendFragment$$ViewInjector$1 implements View.OnClickListener
{
    final RecommendFragment target;
    
    RecommendFragment$$ViewInjector$1(final RecommendFragment target) {
        this.target = target;
    }
    
    @Override
    public void onClick(final View view) {
        this.target.onClickRetry();
    }
}
