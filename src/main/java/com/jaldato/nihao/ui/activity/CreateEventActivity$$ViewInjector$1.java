package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Routes a post button click to postBtn.
 */
final class CreateEventActivity$$ViewInjector$1 implements View.OnClickListener {
    final CreateEventActivity target;

    CreateEventActivity$$ViewInjector$1(CreateEventActivity t) {
        this.target = t;
    }

    @Override
    public void onClick(View view) {
        this.target.postBtn(view);
    }
}
