package com.jaldato.nihao.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Positive button of the unbind dialog. The password entered next comes back in onActivityResult.
 */
class BankCardManageActivity$1 implements MaterialDialog.SingleButtonCallback {
    final BankCardManageActivity activity;

    BankCardManageActivity$1(BankCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
        ConfirmPayPassActivity.start(activity);
    }
}
