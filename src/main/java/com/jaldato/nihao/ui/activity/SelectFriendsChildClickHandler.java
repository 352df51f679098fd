/*
 * Toggles a friend's check when its row is tapped, then updates the shared selectedCount and the
 * OK button on SelectFriendsActivity.
 */
package com.jaldato.nihao.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import com.jaldato.nihao.R;

class SelectFriendsChildClickHandler implements ExpandableListView.OnChildClickListener {
    final SelectFriendsActivity activity;

    SelectFriendsChildClickHandler(SelectFriendsActivity selectFriendsActivity) {
        this.activity = selectFriendsActivity;
    }

    public boolean onChildClick(ExpandableListView parent, View itemView, int groupPosition, final int childPosition, long id) {

        // checkStates is indexed by group and then child, with 0 meaning unchecked and 1 checked.
        // Any other value returns early and leaves the count unchanged.
        if (activity.listAdapter.checkStates[groupPosition][childPosition] == 0) {
            activity.listAdapter.checkStates[groupPosition][childPosition] = 1;
            activity.selectedCount++;
        } else if (activity.listAdapter.checkStates[groupPosition][childPosition] == 1) {
            activity.listAdapter.checkStates[groupPosition][childPosition] = 0;
            activity.selectedCount--;
        } else {
            return false;
        }
        activity.listAdapter.notifyDataSetChanged();
        // Example: checking two friends makes the count 2, so OK turns white and clickable and
        // reads the ok string followed by "(2)". Unchecking both brings back the disabled colour
        // and the plain label.
        if (activity.selectedCount > 0) {
            activity.mOkBtn.setTextColor(Color.WHITE);
            activity.mOkBtn.setClickable(true);
            activity.mOkBtn.setText(activity.getResources().getString(R.string.ok) + "(" + activity.selectedCount + ")");
        } else {
            activity.mOkBtn.setTextColor(0xFF79CEFF);
            activity.mOkBtn.setText(activity.getResources().getString(R.string.ok));
            activity.mOkBtn.setClickable(false);
        }
        // The listener reports the click as not consumed.
        return false;
    }
}
