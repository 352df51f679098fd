package com.jaldato.nihao.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.utils.Utils;

/**
 * Long-press menu for a comment. It keeps two indexes: position for reply and best answer,
 * commentIndex for delete.
 */
class AskDetailsActivity$9 implements MaterialDialog.ListCallback {
   final AskDetailsActivity activity;
   final int position;
   final Comment comment;
   final int commentIndex;

   AskDetailsActivity$9(AskDetailsActivity activity, int position, Comment comment, int commentIndex) {
      this.activity = activity;
      this.position = position;
      this.comment = comment;
      this.commentIndex = commentIndex;
   }

   @Override
   public void onSelection(MaterialDialog materialDialog, View view, int id, CharSequence charSequence) {
      Comment comment = this.comment;
      // The choice is matched by its label text, so the menu labels must equal these string
      // resources exactly.
      if(TextUtils.equals(charSequence, this.activity.getString(R.string.reply))) {
         // Visibility 0 is VISIBLE and 8 is GONE; the emoji panel is closed before the keyboard is
         // toggled.
         if(this.activity.emojiconFrame.getVisibility() == 0) {
            this.activity.emojiconFrame.setVisibility(View.GONE);
            this.activity.mIsEmojiShowing = false;
         }

         // The reply target is kept in activity fields, and the hint shows the nickname being
         // replied to.
         this.activity.mIsReply = true;
         this.activity.mReplyPosition = this.position;
         this.activity.mReplyCommentId = comment.getCmi_id();
         this.activity.mReplyUserId = comment.getCmi_ci_id();
         this.activity.mReplyNickname = comment.getCi_nikename();
         this.activity.mEdChatInput.setHint(this.activity.mReplyText + " " + this.activity.mReplyNickname + ":");
         Utils.toggleKeyboard(this.activity, this.activity.mEdChatInput);
      } else if(TextUtils.equals(charSequence, this.activity.getString(R.string.report))) {
         ReportActivity.start(this.activity, 1, comment.getCmi_id());
      } else if(TextUtils.equals(charSequence, this.activity.getString(R.string.delete))) {
         // Delete passes commentIndex, not position.
         this.activity.mPresenter.deleteComment(this.comment, this.commentIndex);
         this.activity.mProgressDialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)).content(R.string.indeterminate_loading_text).progress(true, 0).show();
      } else if(TextUtils.equals(charSequence, this.activity.getString(R.string.BestAnswer))) {
         // Best answer reads the comment from the adapter at position instead of using the
         // captured comment.
         this.activity.mPresenter.setBeatAnswer(this.activity.mAdapter.getCommentId(this.position));
         this.activity.mProgressDialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)).content(R.string.indeterminate_loading_text).progress(true, 0).show();
      }

   }
}
