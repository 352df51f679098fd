package com.jaldato.nihao.ui.fragment;

import android.view.View;

final class PasswordFragment$$ViewInjector$1 implements View.OnClickListener
{
    final PasswordFragment target;
    
    PasswordFragment$$ViewInjector$1(final PasswordFragment target) {
        this.target = target;
    }
    
    @Override
    public void onClick(final View view) {
        this.target.onClickNext();
    }
}
