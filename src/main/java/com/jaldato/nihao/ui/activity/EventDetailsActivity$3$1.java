package com.jaldato.nihao.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class EventDetailsActivity$3$1 implements DialogInterface.OnClickListener {
    final EventDetailsActivity$3 outer;

    EventDetailsActivity$3$1(EventDetailsActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copy the address to the clipboard
        ClipboardManager c = (ClipboardManager) outer.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        c.setText(outer.activity.mAddressTv.getText().toString());

    }
}
