/*
 * Copies the reply row's four views out of the inflated layout into the matching fields of a
 * MoreRepliesViewHolder by resource id, and reset sets those same fields back to null.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class AskMoreRepliesAdapter$MoreRepliesViewHolder$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field name when the
     * id is absent, so a completed inject leaves none of the four fields null.
     */
    public static void inject(ButterKnife.Finder finder, final AskMoreRepliesAdapter.MoreRepliesViewHolder target, Object source) {
        target.mTvAskReplyComment = (TextView) finder.findRequiredView(source, R.id.tvAskReplyComment, "field 'mTvAskReplyComment'");
        target.mPvSendLoading = (ProgressBar) finder.findRequiredView(source, R.id.pvSendLoading, "field 'mPvSendLoading'");
        target.mIvAskDelete = (ImageView) finder.findRequiredView(source, R.id.ivAskDelete, "field 'mIvAskDelete'");
        target.mIvSendError = (ImageView) finder.findRequiredView(source, R.id.ivSendError, "field 'mIvSendError'");
    }

    public static void reset(AskMoreRepliesAdapter.MoreRepliesViewHolder target) {
        target.mTvAskReplyComment = null;
        target.mPvSendLoading = null;
        target.mIvAskDelete = null;
        target.mIvSendError = null;
    }
}
