/*
 * Handles group-header clicks on the currency list by returning true for each one.
 * ExpandableListView then treats the click as handled and skips its own expand or collapse toggle.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class NationalCurrencyGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final SelectNationalCurrencyActivity activity;

    NationalCurrencyGroupClickBlocker(SelectNationalCurrencyActivity selectNationalCurrencyActivity) {
        this.activity = selectNationalCurrencyActivity;
    }

    // Consume group clicks so the groups stay expanded.
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
