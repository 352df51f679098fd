package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the history clean button to onCleanClick on the bound activity.
 */
final class TopicSearchActivity$$ViewInjector$1
        implements View.OnClickListener
{
    final TopicSearchActivity activity;

    TopicSearchActivity$$ViewInjector$1(TopicSearchActivity target)
    {
        activity = target;
    }

    @Override
    public void onClick(View view)
    {
        activity.onCleanClick(view);
    }
}
