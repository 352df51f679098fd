package com.jaldato.nihao.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jaldato.nihao.R;

/**
 * Title watcher: submit is enabled only while the title is non-empty.
 */
class AskPostActivity$1 implements TextWatcher {
    final AskPostActivity activity;

    AskPostActivity$1(AskPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        if(TextUtils.isEmpty(charsequence)) {
            activity.mToolbar.setRightTextEnabled(false);
            activity.mToolbar.setRightTextColor(activity.getResources().getColor(R.color.dis_hint_text_white));
        } else
        if(!activity.mToolbar.isRightEnabled()) {
            activity.mToolbar.setRightTextEnabled(true);
            activity.mToolbar.setRightTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
