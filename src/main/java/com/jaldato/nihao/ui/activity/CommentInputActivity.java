/*
 * Base screen for comment lists: it sets up a swipe-refreshable, pageable list and an input bar
 * with an emoji panel, and it runs the sending, replying and deleting of comments. Subclasses own
 * the comment list and the network calls through the abstract methods. A send goes from
 * onClickSend to addSendingComment, which inserts the row. It then stores an optional entry in
 * replyTargets and calls sendComment. A subclass can tag the request with sendCode and later map
 * the answer back to its current row with takeSendingIndex. setUpCommentViews must run before
 * anything touches the view fields, because it is the only place they are assigned.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged list of comments with the comment input, the emoji panel and the reply state at the
 * bottom, shared by the status and news comment screens.
 */
public abstract class CommentInputActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener,
        DefaultTitleView.OnClickIconListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * All view fields stay null until setUpCommentViews assigns them.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected LoadMoreRecyclerView mRecyclerView;
    protected EditText mEdChatInput;
    private View mBtnCommentSend;
    protected FrameLayout emojiconFrame;
    private ProgressView mLoadingPv;
    protected View mRetryBtn;
    private MaterialDialog progressDialog;

    /**
     * Reply target chosen by replyTo; 0, 0 and null mean the next comment is not a reply.
     * onBackPressed looks only at replyNickname to decide whether a reply is pending.
     */
    private int replyCommentId;
    private int replyUserId;
    private String replyNickname;
    /**
     * Comment id and user id each reply sent from here answers, kept for sending it again.
     */
    protected final Map<Comment, int[]> replyTargets = new HashMap<>();
    /**
     * Comments sent and not yet answered, under the code their request carries back.
     */
    private final SparseArray<Comment> sendingComments = new SparseArray<>();
    /**
     * Starts at 0 and rises by one per send, so every send in this activity gets its own code.
     */
    private int nextSendCode;

    /**
     * Adds the comment being sent to the list and returns its index there.
     */
    protected abstract int addSendingComment(String content, int replyUserId, String replyNickname);

    /**
     * onClickSend calls this twice with the same index, so the list must not change between
     * addSendingComment and sendComment.
     */
    protected abstract Comment commentAt(int index);

    /**
     * Sends the comment at index, as a reply when replyTargets holds it.
     */
    protected abstract void sendComment(Comment comment, int index);

    /**
     * Deletes a comment that reached the server.
     */
    protected abstract void delComment(Comment comment, int position);

    /**
     * Removes a comment that never reached the server.
     */
    protected abstract void removeUnsentComment(int position);

    /**
     * Sets the layout and the title, and wires the list, the input, the emoji panel and retry.
     */
    protected void setUpCommentViews(int layoutRes, int titleRes, RecyclerView.Adapter<?> adapter) {
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(layoutRes);
        DefaultTitleView toolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        toolbar.setTitleText(titleRes);
        toolbar.setOnClickIconListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);
        mEdChatInput = (EditText) findViewById(R.id.edChatInput);
        mBtnCommentSend = findViewById(R.id.btnCommentSend);
        emojiconFrame = (FrameLayout) findViewById(R.id.emojiconFrame);
        mLoadingPv = (ProgressView) findViewById(R.id.loading_pv);
        mRetryBtn = findViewById(R.id.loaded_failure_retry_btn);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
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
        // The keyboard is hidden first so the emoji panel does not open underneath it.
        findViewById(R.id.btnEmojiconVisibility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(CommentInputActivity.this, mEdChatInput);
                emojiconFrame.setVisibility(emojiconFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Tapping the input brings up the keyboard, so the emoji panel is closed to make room.
        mEdChatInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiconFrame.setVisibility(View.GONE);
            }
        });
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The emoji grid's click and backspace callbacks reach onEmojiconClicked and
        // onEmojiconBackspaceClicked, because this activity implements both listeners.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojiconFrame, EmojiconsFragment.newInstance(true)).commit();
    }

    private void onClickSend() {
        String content = mEdChatInput.getText().toString();
        // Blank or whitespace-only text shakes the send button and sends nothing, but non-blank
        // text is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            mBtnCommentSend.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
            return;
        }
        mEdChatInput.setText("");
        // Taken before clearReply resets the fields; replyTo always sets the user id and the
        // nickname together.
        boolean isReply = replyNickname != null && replyUserId != 0;
        int index = addSendingComment(content, replyUserId, replyNickname);
        if (isReply) {
            // Keyed by the comment itself, so sendComment, and any later resend of the same
            // comment, finds the reply target again.
            replyTargets.put(commentAt(index), new int[]{replyCommentId, replyUserId});
        }
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        sendComment(commentAt(index), index);
        // The reply fields are cleared only after the target was saved in replyTargets, so the
        // sent comment keeps it while the next one starts as a plain comment.
        clearReply();
        Utils.hideSoftKeyboard(this, mEdChatInput);
        emojiconFrame.setVisibility(View.GONE);
    }

    /**
     * Keeps the comment under a new code, which the send request carries back to its reply.
     */
    protected int sendCode(Comment comment) {
        // For example, the first send gets code 0 and the second gets 1. Each comment stays in
        // sendingComments until takeSendingIndex takes it.
        int code = nextSendCode++;
        sendingComments.put(code, comment);
        return code;
    }

    /**
     * The current index in comments of the comment sent under code, or -1 once it is gone.
     */
    protected int takeSendingIndex(int code, List<Comment> comments) {
        // The code is removed whatever the result, so a second answer for the same code gets -1.
        // indexOf gives the row's position now, which may differ from its index at send time, and
        // gives -1 if the comment has left the list.
        Comment comment = sendingComments.get(code);
        sendingComments.remove(code);
        return comment == null ? -1 : comments.indexOf(comment);
    }

    private void clearReply() {
        replyCommentId = 0;
        replyUserId = 0;
        replyNickname = null;
        // Also empties the hint that replyTo set.
        mEdChatInput.setHint("");
    }

    /**
     * Tapping someone else's sent comment makes the next comment a reply to it; returns whether it did.
     */
    protected boolean replyTo(Comment comment) {
        // Your own comments, and comments without a server id (0 or below, meaning not yet or
        // never sent), cannot be replied to.
        if (comment.getCmi_ci_id() == UserPreferences.getCurrentUserId() || comment.getCmi_id() <= 0) {
            return false;
        }
        replyCommentId = comment.getCmi_id();
        replyUserId = comment.getCmi_ci_id();
        replyNickname = comment.getCi_nikename();
        // The hint shows the reply string, a space, the nickname and a colon.
        mEdChatInput.setHint(getString(R.string.reply) + " " + replyNickname + ":");
        Utils.toggleKeyboard(this, mEdChatInput);
        return true;
    }

    protected void confirmDeleteComment(final Comment comment, final int position) {
        confirmDelete(R.string.comment_delete_hint, new Runnable() {
            @Override
            public void run() {
                // A comment that never reached the server is only removed here.
                if (comment.getCmi_id() == 0) {
                    removeUnsentComment(position);
                } else {
                    delComment(comment, position);
                    // The progress dialog stays up until the subclass or onDeleteCommentError
                    // calls dismissProgressDialog.
                    showProgressDialog();
                }
            }
        });
    }

    /**
     * Asks "delete?" with the given text and runs delete on yes.
     */
    protected void confirmDelete(int contentRes, final Runnable delete) {
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(contentRes)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        delete.run();
                    }
                })
                .show();
    }

    protected void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.indeterminate_loading_text)
                .progress(true, 0)
                .show();
    }

    protected void dismissProgressDialog() {
        // The null check lets this run more than once, for example after a delete succeeds and
        // again in onDestroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onDeleteCommentError() {
        dismissProgressDialog();
        UserPreferences.ToastHelper.showToastRes(R.string.comment_delete_failure_toast);
    }

    public void showProgress() {
        mRetryBtn.setVisibility(View.GONE);
        // The central spinner shows only when no pull-to-refresh is running, so the two indicators
        // never show together.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        mLoadingPv.setVisibility(View.GONE);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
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
        // Back first closes the emoji panel, then cancels a pending reply, and only then leaves
        // the screen.
        if (emojiconFrame.getVisibility() == View.VISIBLE) {
            emojiconFrame.setVisibility(View.GONE);
        } else if (replyNickname != null) {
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

    @Override
    protected void onDestroy() {
        // Dismissed before the base destroy, so the dialog does not outlive the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
