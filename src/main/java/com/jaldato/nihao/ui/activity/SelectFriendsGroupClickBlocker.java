/*
 * Keeps the friend list's groups open by returning true for each group-header click, so
 * ExpandableListView skips its own toggle.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class SelectFriendsGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final SelectFriendsActivity activity;

    SelectFriendsGroupClickBlocker(SelectFriendsActivity selectFriendsActivity) {
        this.activity = selectFriendsActivity;
    }

    // Consume group clicks so the groups stay expanded.
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
