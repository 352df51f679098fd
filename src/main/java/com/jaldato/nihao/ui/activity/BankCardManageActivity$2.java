package com.jaldato.nihao.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Positive button of the verify-first dialog. It opens verification so the user can add a card
 * afterwards.
 */
class BankCardManageActivity$2 implements MaterialDialog.SingleButtonCallback {
    final BankCardManageActivity activity;

    BankCardManageActivity$2(BankCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
        VerificationInfoActivity.start(activity);
    }
}
