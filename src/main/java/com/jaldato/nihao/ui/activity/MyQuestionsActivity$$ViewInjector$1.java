package com.jaldato.nihao.ui.activity;

import android.view.View;

final class MyQuestionsActivity$$ViewInjector$1 implements View.OnClickListener {
    final MyQuestionsActivity activity;

    MyQuestionsActivity$$ViewInjector$1(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p) {
        // Forwards clicks on the retry button to reloadList, which requests the list again.
        activity.reloadList();
    }
}
