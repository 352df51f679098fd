/*
 * Loads the question through the presenter, fills the adapter, and pages the answers. A swipe
 * refresh or a retry resets to page 1, and reaching the end of the list asks for the next page,
 * which becomes current only when it arrives. Sends appear in the adapter at once under a
 * temporary id and are then updated with the server id or a failed state. The reply target picked
 * in the comment menu stays in activity fields until a send, a back press or clearReply resets it.
 * Deletes and best answer hold a progress dialog in mProgressDialog until their callback runs.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.presenter.AskDetailsPresenter;
import com.jaldato.nihao.presenter.impl.AskDetailsPresenterImpl;
import com.jaldato.nihao.ui.adapter.AskDetailsAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.AskDetailsView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * A question with its answers and their replies. Answers are sent from the input at the bottom
 * (with an emoji panel); the asker can mark a best answer or delete the question. On close the
 * answer count and the list row it was opened from go back to the caller.
 */
public class AskDetailsActivity extends BaseActivity implements AskDetailsView,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener,
        DefaultTitleView.OnClickIconListener, AskDetailsAdapter.OnCommentItemClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Intent extra keys for the question id and for the position of its row in the caller's list.
     */
    private static final String EXTRA_ASK_ID = "com.jaldato.nihao.askId";
    private static final String EXTRA_ASK_LIST_POSITION = "com.jaldato.nihao.askListPosition";
    /**
     * Request code for the more-replies screen; only a RESULT_OK return with it triggers a reload.
     */
    private static final int REQUEST_MORE_REPLIES = 1;

    FrameLayout emojiconFrame;
    /**
     * Tracks the emoji panel, and every place that hides emojiconFrame also clears this flag.
     */
    boolean mIsEmojiShowing;
    EditText mEdChatInput;
    AskDetailsAdapter mAdapter;
    AskDetailsPresenter mPresenter;
    MaterialDialog mProgressDialog;

    // Reply target, set from the comment menu; a send without it is a new answer.
    boolean mIsReply;
    /**
     * Index of the answer being replied to. It is -1 after clearReply, and onClickSend treats a
     * negative value as no reply target.
     */
    int mReplyPosition;
    int mReplyCommentId;
    int mReplyUserId;
    String mReplyNickname;
    /**
     * The reply label is read once in onCreate and used to build the input hint.
     */
    String mReplyText;

    private DefaultTitleView mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreRecyclerView mRecyclerView;
    private ProgressView mLoadingPv;
    private View mRetryBtn;
    private View mBtnCommentSend;

    private int askId;
    private int askListPosition;
    /**
     * Last page of answers that loaded; it is set back to 1 by a refresh or a fresh details load.
     */
    private int page = 1;
    /** Page asked for by a load-more that has not succeeded yet; 0 when none. */
    private int pendingPage;
    /**
     * Temporary ids for answers sent again after a failure; they count down from here so they
     * never meet the adapter's own temporary ids.
     */
    private int resendId = -100000;
    /**
     * Set once the question is deleted, and checked in finish.
     */
    private boolean askDeleted;

    /**
     * Both starters build the same intent and start it for a result, so the caller gets the answer
     * count back in onActivityResult.
     */
    public static void start(Activity activity, int requestCode, int askId, int askListPosition) {
        activity.startActivityForResult(newIntent(activity, askId, askListPosition), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, int askId, int askListPosition) {
        activity.startActivityForResult(newIntent(activity, askId, askListPosition), requestCode);
    }

    private static Intent newIntent(Activity activity, int askId, int askListPosition) {
        Intent intent = new Intent(activity, AskDetailsActivity.class);
        intent.putExtra(EXTRA_ASK_ID, askId);
        intent.putExtra(EXTRA_ASK_LIST_POSITION, askListPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_details);
        // A missing extra leaves askId and askListPosition at 0.
        askId = getIntent().getIntExtra(EXTRA_ASK_ID, 0);
        askListPosition = getIntent().getIntExtra(EXTRA_ASK_LIST_POSITION, 0);
        mReplyText = getString(R.string.reply);

        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);
        mEdChatInput = (EditText) findViewById(R.id.edChatInput);
        mBtnCommentSend = findViewById(R.id.btnCommentSend);
        emojiconFrame = (FrameLayout) findViewById(R.id.emojiconFrame);
        mLoadingPv = (ProgressView) findViewById(R.id.loading_pv);
        mRetryBtn = findViewById(R.id.loaded_failure_retry_btn);

        mToolbar.setTitleText(R.string.ask_details_title);
        mToolbar.setOnClickIconListener(this);
        mAdapter = new AskDetailsAdapter(this);
        mAdapter.setOnCommentItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnRefreshEndListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mBtnCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSend();
            }
        });
        findViewById(R.id.btnEmojiconVisibility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the panel is toggled, so the two don't show
                // together. mIsEmojiShowing follows the new visibility.
                Utils.hideSoftKeyboard(AskDetailsActivity.this, mEdChatInput);
                mIsEmojiShowing = emojiconFrame.getVisibility() != View.VISIBLE;
                emojiconFrame.setVisibility(mIsEmojiShowing ? View.VISIBLE : View.GONE);
            }
        });
        mEdChatInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input while the panel is open closes the panel.
                if (emojiconFrame.getVisibility() == View.VISIBLE) {
                    emojiconFrame.setVisibility(View.GONE);
                    mIsEmojiShowing = false;
                }
            }
        });
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The emoji picker is attached once, and its clicks reach the two Emojicon listener
        // methods below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojiconFrame, EmojiconsFragment.newInstance(true)).commit();

        // getAskDetails starts the first load, and its results arrive through the view callbacks
        // below.
        mPresenter = new AskDetailsPresenterImpl(askId, true, this);
        mPresenter.getAskDetails();
    }

    private void onClickSend() {
        String content = mEdChatInput.getText().toString();
        // Whitespace-only text, or a question that has not loaded yet, shakes the send button and
        // sends nothing. getAskDetail must be present because a new answer reads its source id
        // from it.
        if (TextUtils.isEmpty(content.trim()) || mAdapter.getAskDetail() == null) {
            mBtnCommentSend.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
            return;
        }
        // The input is cleared before sending; the text kept in content is what gets shown and
        // sent.
        mEdChatInput.setText("");
        // A reply goes out only if a target was picked and its index is non-negative; otherwise
        // the text becomes a new answer.
        if (mIsReply && mReplyPosition >= 0) {
            // The reply is shown at once; its index comes back with the send result.
            int replyIndex = mAdapter.addReply(content, mReplyCommentId, mReplyUserId, mReplyNickname, mReplyPosition);
            mPresenter.sendComment(content, true, mReplyCommentId, mReplyUserId, mReplyPosition, replyIndex);
        } else {
            // The local answer is added with a temporary id, and the list scrolls to the top. That
            // id is the last argument to sendComment and identifies the row when the result comes
            // back.
            int tempId = mAdapter.addLocalComment(content);
            mRecyclerView.scrollToPosition(0);
            // For a new answer the reply fields are 0 and -1, and the question's source id goes
            // where a reply passes the replied-to user.
            mPresenter.sendComment(content, false, 0, mAdapter.getAskDetail().getAki_source_id(), -1, tempId);
        }
        // The reply target is reset after every send, so the next message is a new answer unless
        // the menu picks a target again.
        clearReply();
        Utils.hideSoftKeyboard(this, mEdChatInput);
        if (emojiconFrame.getVisibility() == View.VISIBLE) {
            emojiconFrame.setVisibility(View.GONE);
            mIsEmojiShowing = false;
        }
    }

    private void clearReply() {
        mIsReply = false;
        // -1 marks no target, which onClickSend checks alongside mIsReply.
        mReplyPosition = -1;
        mReplyCommentId = 0;
        mReplyUserId = 0;
        mReplyNickname = null;
        mEdChatInput.setHint("");
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 and forgets any pending load-more page before reloading the
        // question.
        page = 1;
        pendingPage = 0;
        mPresenter.getAskDetails();
    }

    @Override
    public void onEnd() {
        // The next page is only recorded in pendingPage, and page itself moves when the list
        // result arrives. For example, with page 2 loaded the end of the list asks for 3, and page
        // becomes 3 only on success, so a failed load-more asks for 3 again next time.
        mAdapter.setLoadingMore(true);
        pendingPage = page + 1;
        mPresenter.getAskCommentList(pendingPage);
    }

    @Override
    public void onGetAskDetailsSuccess(AskDetailsBean askDetailsBean) {
        page = 1;
        // A details load starts the answer list over, so paging goes back to 1 and the whole list
        // is redrawn.
        mAdapter.setAskDetail(askDetailsBean.getResult());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAskCommentListSuccess(CommentListBean commentListBean) {
        // A pending load-more page becomes the current page here. While page is 1 the old answers
        // are cleared first, so a refresh replaces the list and later pages append to it.
        if (pendingPage > 0) {
            page = pendingPage;
            pendingPage = 0;
        }
        if (mAdapter.isLoadingMore()) {
            mAdapter.setLoadingMore(false);
        }
        if (page == 1) {
            mAdapter.clearComments();
        }
        // A missing result or an empty page adds an empty list and passes false to setLoading; any
        // rows pass true.
        List<Comment> rows = commentListBean.getResult() == null ? null : commentListBean.getResult().getRows();
        boolean hasRows = rows != null && rows.size() > 0;
        mAdapter.addComments(hasRows ? rows : new ArrayList<Comment>());
        mRecyclerView.setLoading(hasRows);
    }

    @Override
    public void onSendCommentSuccess(AddCommentBean addCommentBean, int emType, int position) {
        // A response without a result leaves the row with id 0.
        int cmiId = addCommentBean.getResult() == null ? 0 : addCommentBean.getResult().getCmi_id();
        // emType -1 is the new-answer case, matching the -1 onClickSend passes for answers; any
        // other value goes to updateReply with position. The last argument is 0 here and -1 on
        // failure, while a resend marks the comment with send state 1.
        if (emType == -1) {
            mAdapter.updateComment(position, cmiId, 0);
        } else {
            mAdapter.updateReply(emType, position, cmiId, 0);
        }
    }

    @Override
    public void onSendCommentError(int commentType, int emType) {
        // A failed send keeps id 0, so deleting it only removes it here.
        if (commentType == -1) {
            // This mirrors the success path with id 0 and state -1, and commentType -1 again marks
            // a new answer.
            mAdapter.updateComment(emType, 0, -1);
        } else {
            mAdapter.updateReply(commentType, emType, 0, -1);
        }
    }

    @Override
    public void onClickFailed(Comment comment, int commentDataIndex) {
        // A negative index, or a question that has not loaded, leaves the failed row as it is.
        if (commentDataIndex < 0 || mAdapter.getAskDetail() == null) {
            return;
        }
        // Each resend takes the next lower id (-100001, -100002 and so on), and the row is
        // switched to send state 1 before the request goes out.
        int tempId = --resendId;
        comment.setCmi_id(tempId);
        comment.setSendState(1);
        mAdapter.notifyDataSetChanged();
        // A resend goes as a new answer, never as a reply.
        mPresenter.sendComment(comment.getCmi_info(), false, 0, mAdapter.getAskDetail().getAki_source_id(), -1, tempId);
    }

    @Override
    public void onClickAvatar(int userId) {
        OtherUserInfoActivity.startAtPosition(this, userId, 0);
    }

    @Override
    public void onClickMore(View view, Comment cmt, boolean isOnePost, int commentIndex, int position) {
        List<String> items = new ArrayList<>();
        // With a negative commentIndex the menu holds only Report, because Reply, Delete and Best
        // answer all require an index.
        if (commentIndex >= 0) {
            items.add(getString(R.string.reply));
        }
        items.add(getString(R.string.report));
        // Unsent answers and the best answer row are deleted through their own delete control.
        if (commentIndex >= 0 && cmt.getCmi_ci_id() == UserPreferences.getCurrentUserId() && cmt.getCmi_id() > 0) {
            items.add(getString(R.string.delete));
        }
        // Best answer is offered only when isOnePost is set and the answer has a server id.
        if (isOnePost && commentIndex >= 0 && cmt.getCmi_id() > 0) {
            items.add(getString(R.string.BestAnswer));
        }
        new MaterialDialog.Builder(this)
                .items(items.toArray(new CharSequence[items.size()]))
                .itemsCallback(new CommentMenuCallback(this, commentIndex, cmt, position))
                .show();
    }

    @Override
    public void onClickMoreReplies(Comment cmt, int commentIndex) {
        AskMoreRepliesActivity.start(this, cmt, commentIndex);
    }

    @Override
    public void onClickDelete(Comment comment, int positionData) {
        // Confirmation goes through ConfirmDeleteComment, which either sends the delete or, for an
        // unsent comment, calls onDeleteCommentSuccess directly.
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(R.string.comment_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new ConfirmDeleteComment(this, comment, positionData))
                .show();
    }

    @Override
    public void onClickDelAskItem(final int askId) {
        // The askId parameter is the value the adapter reports, and it shadows the field.
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(R.string.ask_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only Yes acts; the result arrives in onDeleteAskItemSuccess or
                        // onDeleteAskItemError.
                        mPresenter.deleteAskItem(askId);
                    }
                })
                .show();
    }

    /**
     * A reply (source type 2) is removed from its answer at the answer's index; an answer is
     * removed at its adapter position.
     */
    @Override
    public void onDeleteCommentSuccess(Comment comment, int position) {
        dismissProgressDialog();
        // Deleting is enabled again in the adapter, after ConfirmDeleteComment disabled it before
        // the request.
        mAdapter.setDeleteDisabled(false);
        if (comment.getCmi_source_type() == 2) {
            mAdapter.removeReply(comment, position);
        } else {
            mAdapter.removeComment(position);
        }
    }

    @Override
    public void onDeleteCommentError() {
        dismissProgressDialog();
        mAdapter.setDeleteDisabled(false);
        UserPreferences.ToastHelper.showToastRes(R.string.comment_delete_failure_toast);
    }

    @Override
    public void onDeleteAskItemSuccess() {
        // The flag is set before finish so that no answer count is returned, and the broadcast
        // carries the list position instead.
        askDeleted = true;
        Intent intent = new Intent(MyQuestionsActivity.DEL_ASK_ACTION);
        intent.putExtra(MyQuestionsActivity.DELETE_POSITION_KEY, askListPosition);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onDeleteAskItemError() {
        // The question stays open after a failed delete.
        UserPreferences.ToastHelper.showToastRes(R.string.Delete_failed);
    }

    @Override
    public void onSetBeatAnswerSuccess() {
        dismissProgressDialog();
        // After a best answer is set, the whole question is reloaded from page 1.
        onRefresh();
    }

    @Override
    public void onSetBeatAnswerError() {
        dismissProgressDialog();
        UserPreferences.ToastHelper.showToastRes(R.string.Failed);
    }

    @Override
    public void onNetwork() {
        // The retry button appears only when nothing has loaded; with content on screen, a network
        // error leaves it as it is.
        if (mAdapter.getAskDetail() == null) {
            mRetryBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        mRetryBtn.setVisibility(View.GONE);
        // The centre spinner is skipped while the swipe indicator is already showing, so only one
        // is visible.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // All three indicators are cleared, whichever one the request started.
        mLoadingPv.setVisibility(View.GONE);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter.isLoadingMore()) {
            mAdapter.setLoadingMore(false);
        }
    }

    private void dismissProgressDialog() {
        // Nulling the field lets the next dialog start fresh and keeps dismiss from running twice
        // on the same dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies deleted on the replies screen show after a reload.
        if (requestCode == REQUEST_MORE_REPLIES && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEdChatInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEdChatInput);
    }

    @Override
    public void onBackPressed() {
        // Back closes the emoji panel first, then cancels a pending reply, and only after that
        // leaves the screen.
        if (emojiconFrame.getVisibility() == View.VISIBLE) {
            emojiconFrame.setVisibility(View.GONE);
            mIsEmojiShowing = false;
        } else if (mIsReply) {
            clearReply();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    /**
     * Returns the current answer count for the row the screen was opened from. A question that
     * never loaded, or was deleted, returns nothing; the delete broadcast removes its row.
     */
    @Override
    public void finish() {
        // mAdapter is null if finish runs before onCreate created the adapter.
        AskDetailsBean.ResultEntity ask = mAdapter == null ? null : mAdapter.getAskDetail();
        if (!askDeleted && ask != null) {
            Intent intent = new Intent();
            // These extra keys are literal strings, unlike the EXTRA_ constants, so the caller
            // must read exactly these names.
            intent.putExtra("akiSumCmiCount", ask.getAki_sum_cmi_count());
            intent.putExtra("askListPosition", askListPosition);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The null check covers an activity that closed before onCreate built the presenter.
            mPresenter.destroy();
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Confirmation callback for deleting a comment; it keeps the comment and its list position so the
     * delete can act on that entry.
     */
    static class ConfirmDeleteComment extends MaterialDialog.ButtonCallback {
        /**
         * It reaches into the activity's adapter, presenter and dialog field rather than holding
         * its own.
         */
        final AskDetailsActivity activity;
        final Comment comment;
        final int position;

        ConfirmDeleteComment(AskDetailsActivity activity, Comment comment, int position) {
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

    /**
     * Long-press menu for a comment. It keeps two indexes: commentIndex for reply and best answer,
     * the adapter position for delete.
     */
    static class CommentMenuCallback implements MaterialDialog.ListCallback {
        final AskDetailsActivity activity;
        final int commentIndex;
        final Comment comment;
        final int position;

        CommentMenuCallback(AskDetailsActivity activity, int commentIndex, Comment comment, int position) {
            this.activity = activity;
            this.commentIndex = commentIndex;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onSelection(MaterialDialog materialDialog, View view, int id, CharSequence charSequence) {
            // The choice is matched by its label text, so the menu labels must equal these string
            // resources exactly.
            if(TextUtils.equals(charSequence, this.activity.getString(R.string.reply))) {
                // The emoji panel is closed before the keyboard is toggled.
                if(this.activity.emojiconFrame.getVisibility() == View.VISIBLE) {
                    this.activity.emojiconFrame.setVisibility(View.GONE);
                    this.activity.mIsEmojiShowing = false;
                }

                // The reply target is kept in activity fields, and the hint shows the nickname being
                // replied to.
                this.activity.mIsReply = true;
                // commentIndex, not the adapter position, becomes the reply target, and
                // onClickSend passes it to addReply.
                this.activity.mReplyPosition = this.commentIndex;
                this.activity.mReplyCommentId = comment.getCmi_id();
                this.activity.mReplyUserId = comment.getCmi_ci_id();
                this.activity.mReplyNickname = comment.getCi_nikename();
                this.activity.mEdChatInput.setHint(this.activity.mReplyText + " " + this.activity.mReplyNickname + ":");
                Utils.toggleKeyboard(this.activity, this.activity.mEdChatInput);
            } else if(TextUtils.equals(charSequence, this.activity.getString(R.string.report))) {
                ReportActivity.start(this.activity, 1, comment.getCmi_id());
            } else if(TextUtils.equals(charSequence, this.activity.getString(R.string.delete))) {
                // Delete passes the adapter position, not the comment index.
                this.activity.mPresenter.deleteComment(this.comment, this.position);
                // This path deletes without a confirmation dialog and shows the progress dialog
                // right after sending the request.
                this.activity.mProgressDialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)).content(R.string.indeterminate_loading_text).progress(true, 0).show();
            } else if(TextUtils.equals(charSequence, this.activity.getString(R.string.BestAnswer))) {
                // Best answer reads the comment from the adapter at commentIndex instead of using the
                // captured comment.
                this.activity.mPresenter.setBeatAnswer(this.activity.mAdapter.getCommentId(this.commentIndex));
                // The dialog is closed in onSetBeatAnswerSuccess or onSetBeatAnswerError.
                this.activity.mProgressDialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)).content(R.string.indeterminate_loading_text).progress(true, 0).show();
            }

        }
    }
}
