package com.jaldato.nihao.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;

/**
 * Confirmation callback for deleting a comment; it keeps the comment and its list position so the
 * delete can act on that entry.
 */
class AskDetailsActivity$8 extends MaterialDialog.ButtonCallback {
   final AskDetailsActivity activity;
   final Comment comment;
   final int position;

   AskDetailsActivity$8(AskDetailsActivity activity, Comment comment, int position) {
      super();
      this.activity = activity;
      this.comment = comment;
      this.position = position;
   }

   @Override
   public void onPositive(MaterialDialog materialDialog) {
      // A comment without a server id only exists locally and can be removed right away
      if(this.comment.getCmi_id() != 0) {
         // The adapter is flagged as deleting before the request goes out.
         this.activity.mAdapter.setDeleteDisabled(true);
         this.activity.mPresenter.deleteComment(this.comment, this.position);
         // The progress dialog is kept on the activity, not held locally.
         this.activity.mProgressDialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)).content(R.string.indeterminate_loading_text).progress(true, 0).show();
      } else {
         this.activity.onDeleteCommentSuccess(this.comment, this.position);
      }
   }
}
