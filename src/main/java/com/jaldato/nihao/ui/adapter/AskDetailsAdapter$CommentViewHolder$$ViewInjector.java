/*
 * Binds every view field of the comment row holder to its view in the row layout, looked up by
 * resource id, and can clear them all again. inject runs when the holder is built. It looks up
 * each single view as a required view and casts it to the field's type. It then packs five pairs
 * of per-reply views into two-element arrays. The adapter reads array slot 0 as the first reply
 * and slot 1 as the second, so the texts, spinners, delete icons, error icons and parents must
 * stay paired in that order. reset sets the same fields back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jaldato.nihao.R;

/**
 * 评论
 */
public class AskDetailsAdapter$CommentViewHolder$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field description when the layout lacks an id, so a
     * renamed or removed id in item_ask_comment stops holder creation instead of leaving a null
     * field. Each cast must match the type declared for the field in CommentViewHolder.
     */
    public static void inject(Finder finder, final AskDetailsAdapter.CommentViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCommentUserAvatar, "field 'mIvCommentUserAvatar'");
        target.mIvCommentUserAvatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.comment_user_avatar_bottom_v_icon, "field 'mCommentUserVIcon'");
        target.mCommentUserVIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvCommentUserName, "field 'mTvCommentUserName'");
        target.mTvCommentUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'mTvCommentContent'");
        target.mTvCommentContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCommentCreateTime, "field 'mTvCommentCreateTime'");
        target.mTvCommentCreateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCommentDelete, "field 'mTvCommentDelete'");
        target.mTvCommentDelete = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCommentHeader, "field 'tvCommentHeader'");
        target.tvCommentHeader = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivCommentMore, "field 'ivCommentMore'");
        target.ivCommentMore = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.pvSendLoading, "field 'pvSendLoading'");
        target.pvSendLoading = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.btnSendFailed, "field 'btnSendFailed'");
        target.btnSendFailed = (Button) view;
        // viewLine, the reply block, the more-replies button and line are plain View fields, so
        // they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.llReplyComment, "field 'mLlReplyComment'");
        target.mLlReplyComment = view;
        view = finder.findRequiredView(source, R.id.btnMoreReplies, "field 'mBtnMoreReplies'");
        target.mBtnMoreReplies = view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.ask_body, "field 'askBody'");
        target.askBody = (RelativeLayout) view;
        // The order within each array matters: index 0 is the first reply row and index 1 the
        // second. bindCommentContent fills slots by reply index, and the ivAskDelete1 and
        // ivAskDelete2 click cases pick replies 0 and 1.
        target.replyTexts = Finder.arrayOf(new TextView[]{
                (TextView) finder.findRequiredView(source, R.id.tvAskReplyComment1, "mTvAskReplyComments"),
                (TextView) finder.findRequiredView(source, R.id.tvAskReplyComment2, "mTvAskReplyComments")});
        target.replyLoadings = Finder.arrayOf(new ProgressBar[]{
                (ProgressBar) finder.findRequiredView(source, R.id.pvSendLoading1, "mPvSendLoadings"),
                (ProgressBar) finder.findRequiredView(source, R.id.pvSendLoading2, "mPvSendLoadings")});
        target.deleteIcons = Finder.arrayOf(new ImageView[]{
                (ImageView) finder.findRequiredView(source, R.id.ivAskDelete1, "mIvAskDeletes"),
                (ImageView) finder.findRequiredView(source, R.id.ivAskDelete2, "mIvAskDeletes")});
        target.sendErrorIcons = Finder.arrayOf(new ImageView[]{
                (ImageView) finder.findRequiredView(source, R.id.ivSendError1, "mIvSendErrors"),
                (ImageView) finder.findRequiredView(source, R.id.ivSendError2, "mIvSendErrors")});
        target.replyParents = Finder.arrayOf(new LinearLayout[]{
                (LinearLayout) finder.findRequiredView(source, R.id.llCommentContentParent1, "mLLCommentContentParents"),
                (LinearLayout) finder.findRequiredView(source, R.id.llCommentContentParent2, "mLLCommentContentParents")});
    }
    /**
     * Nulls exactly the fields that inject sets, so the holder stops referring to its views. A
     * field added to inject needs a matching line here.
     */
    public static void reset(AskDetailsAdapter.CommentViewHolder target) {
        target.mIvCommentUserAvatar = null;
        target.mCommentUserVIcon = null;
        target.mTvCommentUserName = null;
        target.mTvCommentContent = null;
        target.mTvCommentCreateTime = null;
        target.mTvCommentDelete = null;
        target.tvCommentHeader = null;
        target.ivCommentMore = null;
        target.pvSendLoading = null;
        target.btnSendFailed = null;
        target.viewLine = null;
        target.mLlReplyComment = null;
        target.mBtnMoreReplies = null;
        target.line = null;
        target.askBody = null;
        target.replyTexts = null;
        target.replyLoadings = null;
        target.deleteIcons = null;
        target.sendErrorIcons = null;
        target.replyParents = null;
    }
}
