/*
 * Scrolls the friend list to the group of the touched index letter, looking it up through the
 * activity's current adapter so it follows each rebuild. Letters with no group do nothing, and
 * lifting the touch is ignored.
 */
package com.jaldato.nihao.ui.activity;

import com.jaldato.nihao.ui.view.AssortView;

class SelectFriendsAssortTouchHandler implements AssortView.OnTouchAssortListener {
    final SelectFriendsActivity activity;

    SelectFriendsAssortTouchHandler(SelectFriendsActivity selectFriendsActivity) {
        this.activity = selectFriendsActivity;
    }

    public void onTouchAssortListener(String letter) {
        int position = activity.listAdapter.getAssortList().getGroups().indexOf(letter);
        if (position != -1) {
            activity.mEvListView.setSelectedGroup(position);
        }
    }

    public void onTouchAssortUP() {
    }
}
