package com.jaldato.nihao.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Status;

/**
 * Confirm callback of the delete dialog. It deletes the status at the position captured when the
 * dialog was built, then shows the progress dialog that the delete result handlers dismiss.
 */
class HomeStatusFragment$1 extends MaterialDialog.ButtonCallback {
    final HomeStatusFragment fragment;
    final int position;

    HomeStatusFragment$1(HomeStatusFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        Status status = this.fragment.adapter.getStatus(this.position);
        this.fragment.presenter.delStatus(status.getCd_id(), this.position);
        this.fragment.progressDialog = new MaterialDialog.Builder(this.fragment.getActivity()).content(R.string.indeterminate_loading_text).progress(true, 0).show();
    }
}
