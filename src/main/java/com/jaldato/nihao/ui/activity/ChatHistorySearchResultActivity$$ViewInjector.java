/*
 * Binds the search result screen's list, search title bar and empty notice to
 * ChatHistorySearchResultActivity fields through the ButterKnife finder, failing if an id is
 * missing. reset sets the same three fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.SearchTitleView;

public class ChatHistorySearchResultActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ChatHistorySearchResultActivity activity, Object source) {
        activity.mListView = (ListView) finder.findRequiredView(source, R.id.restaurants_list_rv, "field 'mListView'");
        activity.mTitleView = (SearchTitleView) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        activity.mEmptyChatHistory = (TextView) finder.findRequiredView(source, R.id.empty_chat_history, "field 'mEmptyChatHistory'");
    }

    public static void reset(ChatHistorySearchResultActivity activity) {
        activity.mListView = null;
        activity.mTitleView = null;
        activity.mEmptyChatHistory = null;
    }
}
