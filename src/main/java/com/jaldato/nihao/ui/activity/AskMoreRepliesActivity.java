/*
 * Shows the replies under one comment in a paged list and lets the user post, delete and add emoji
 * to replies. onCreate takes the comment and its caller-side position from the intent or saved
 * state, builds the adapter and presenter, and asks for page 1. Swipe refresh resets the page to 1
 * and reaching the list end advances it; the presenter reports back through the AskDetailsView
 * callbacks, which fill, clear or update adapter rows. A layout listener keeps keyboardShown
 * current for the emoji toggle. finish hands the adapter's deleted replies and the position back
 * to the caller as the result.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.presenter.AskDetailsPresenter;
import com.jaldato.nihao.presenter.impl.AskDetailsPresenterImpl;
import com.jaldato.nihao.ui.adapter.AskMoreRepliesAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.AskDetailsView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

public class AskMoreRepliesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnFocusChangeListener, AskMoreRepliesAdapter.OnAskReplyCommentClickListener,
        DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, AskDetailsView,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener{

    /**
     * These keys serve as intent extras, saved-state keys and result extras alike, so onCreate,
     * onSaveInstanceState, start and finish must use the same ones.
     */
    public static final String EXTRA_ASK_COMMENT = "com.jaldato.nihao.askComment";
    public static final String EXTRA_ASK_COMMENT_POSITION = "com.jaldato.nihao.askCommentPosition";
    public static final String EXTRA_ASK_DELETE_COMMENT_LIST = "com.jaldato.nihao.askDeleteCommentList";

    private Comment comment;
    private AskMoreRepliesAdapter adapter;
    /**
     * Index of the comment in the caller's list; it is never changed here and is returned
     * unchanged in finish.
     */
    private int position;
    /**
     * One-based page number shared by onRefresh, onEnd and onGetAskCommentListSuccess, which
     * clears the list only when it is 1.
     */
    private int page = 1;

    AskDetailsPresenter presenter;
    MaterialDialog progressDialog;

    @InjectView(R.id.recyclerView)LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout)SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.edChatInput)EditText mEdChatInput;
    @InjectView(R.id.btnCommentSend)Button mBtnCommentSend;
    @InjectView(R.id.llEditParent)LinearLayout mLlEditParent;
    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
    @InjectView(R.id.emojiconFrame)
    FrameLayout emojiconFrame;
    @InjectView(R.id.discoverRootView)
    LinearLayout discoverRootView;
    private Handler handler;
    /**
     * Written by the global layout listener and read by onClickEmojicon.
     */
    boolean keyboardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_more_replies);
        ButterKnife.inject(this);

        // A fresh launch reads the intent; a recreated activity reads the values
        // onSaveInstanceState stored. Either way comment must be non-null, since the adapter and
        // presenter are built from it below.
        if (savedInstanceState == null) {
            comment = getIntent().getParcelableExtra(EXTRA_ASK_COMMENT);
            position = getIntent().getIntExtra(EXTRA_ASK_COMMENT_POSITION, 0);
        } else {
            comment = savedInstanceState.getParcelable(EXTRA_ASK_COMMENT);
            position = savedInstanceState.getInt(EXTRA_ASK_COMMENT_POSITION);
        }

        setFoucusView(mLlEditParent);

        handler = new Handler();

        mToolbar.setOnClickIconListener(this);

        adapter = new AskMoreRepliesAdapter(this, comment);
        adapter.setOnAskReplyCommentClickListener(this);
        mEdChatInput.setOnFocusChangeListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshEndListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEdChatInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emojiconFrame.getVisibility() == View.VISIBLE) {
                    emojiconFrame.setVisibility(View.GONE);
                }
            }
        });
        // Runs on every layout pass, so keyboardShown follows the keyboard opening and closing
        // without any other hook.
        discoverRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                discoverRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = discoverRootView.getRootView().getHeight();

                // The screen height below the visible frame. For example, with a 1920 px root and
                // a visible bottom of 1200, keypadHeight is 720; that exceeds 288 (0.15 × 1920),
                // so the keyboard counts as shown.
                int keypadHeight = screenHeight - r.bottom;

                // More than 15% of the screen covered means the soft keyboard is open
                if (keypadHeight > screenHeight * 0.15) {
                    keyboardShown = true;
                }else{
                    keyboardShown = false;
                }
            }
        });
        showEmojiconFragment(true);
        // The presenter is keyed on this comment's cmi_id, so every list, send and delete request
        // below concerns its replies.
        presenter = new AskDetailsPresenterImpl(comment.getCmi_id(), false, this);
        presenter.getAskCommentList(page);
    }

    private void showEmojiconFragment(boolean useSystemDefault) {
           getSupportFragmentManager().beginTransaction().replace(R.id.emojiconFrame, EmojiconsFragment.newInstance(useSystemDefault)).commit();
    }

    /**
     * Page 1 makes the success callback clear the adapter before adding rows.
     */
    @Override public void onRefresh() {
        page = 1;
        presenter.getAskCommentList(page);
    }

    /**
     * The footer is shown and the page advanced before the request, so the success callback sees
     * the new page number and does not clear the list.
     */
    @Override public void onEnd() {
        adapter.setShowFooter(true);
        page++;
        presenter.getAskCommentList(page);
    }

    @OnClick(R.id.btnCommentSend)
    public void onClickSend() {
        String replyContent = mEdChatInput.getText().toString();
        // Only zero-length text shakes the button; text made only of spaces is still sent.
        if (TextUtils.isEmpty(replyContent)) {
            mBtnCommentSend.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        } else {
            mEdChatInput.setText("");
            mRecyclerView.scrollToPosition(adapter.getItemCount());
            // The adapter adds a placeholder row at once and returns its position. The presenter
            // carries that position back to onSendCommentSuccess or onSendCommentError so that
            // same row can be updated.
            int position = adapter.addSendingComment(replyContent, comment.getCmi_id(),
                    comment.getCmi_ci_id(), comment.getCi_nikename());
            presenter.sendComment(replyContent, true,
                    comment.getCmi_id(), comment.getCmi_ci_id(), 0, position);
            Utils.hideSoftKeyboard(this, mEdChatInput);
        }
    }

    @OnClick(R.id.btnEmojiconVisibility)
    public void onClickEmojicon(){
        // With the keyboard open, the panel toggle waits 300 ms so the keyboard can close first;
        // otherwise it runs on the next message loop pass.
        long delay = 0;
        if(keyboardShown){
            Utils.hideSoftKeyboard(this, mEdChatInput);
            delay = 300;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiconFrame.setVisibility(emojiconFrame.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        }, delay);

    }

    /**
     * Asks for confirmation before deleting; nothing happens on the negative button.
     */
    @Override public void onClickDeleteReplyComment(final Comment comment, final int position) {
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(R.string.comment_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // A reply without a server id is only removed locally
                        if (comment.getCmi_id() == 0) {
                            onDeleteCommentSuccess(comment, position);
                        } else {
                            presenter.deleteComment(comment, position);
                            // This spinner is dismissed by onDeleteCommentSuccess,
                            // onDeleteCommentError or hideProgress.
                            progressDialog = new MaterialDialog.Builder(AskMoreRepliesActivity.this)
                                    .content(R.string.indeterminate_loading_text)
                                    .progress(true, 0)
                                    .show();
                        }
                    }
                })
                .show();
    }

    @Override public void onClickAvatar(int position) {
        OtherUserInfoActivity.startAtPosition(this, position, 0);
    }

    /**
     * A response without a result or rows only ends the loading state. Page 1 clears the list first.
     */
    @Override public void onGetAskCommentListSuccess(CommentListBean commentListBean) {
        // Both an absent result and absent rows take this path, which ends loading and hides the
        // footer but keeps the current rows.
        if (commentListBean.getResult() == null || commentListBean.getResult().getRows() == null) {
            if (mRecyclerView != null) {
                mRecyclerView.setLoading(false);
            }
            if (adapter != null && adapter.isShowFooter()) {
                adapter.setShowFooter(false);
            }
            return;
        }
        if (page == 1) {
            adapter.clear();
        }

        // An empty page passes false to setLoading, as a missing result does; a non-empty one
        // passes true.
        boolean hasRows = commentListBean.getResult().getRows().size() > 0;
        if (hasRows) {
            adapter.addReplies(commentListBean.getResult().getRows());
        }

        if (mRecyclerView != null) {
            mRecyclerView.setLoading(hasRows);
        }
        if (adapter != null && adapter.isShowFooter()) {
            adapter.setShowFooter(false);
        }
    }

    /**
     * The row at position gets the id the server returned and state 0.
     */
    @Override public void onSendCommentSuccess(AddCommentBean addCommentBean, int parentPosition, int position) {
        if (adapter != null && addCommentBean.getResult() != null) {
            Comment comment = addCommentBean.getResult();
            adapter.updateSendState(position, comment.getCmi_id(), 0);
        }
    }

    @Override public void onSendCommentError(int parentPosition, int position) {
        if (adapter != null) {
            // A failed row keeps id 0 and gets state -1; id 0 later lets the delete dialog remove
            // it locally without a server call.
            adapter.updateSendState(position, 0, -1);
        }
    }

    @Override public void onGetAskDetailsSuccess(AskDetailsBean askDetailsBean) {
    }

    @Override public void onNetwork() {
    }

    /**
     * Also called directly from the delete dialog for replies with id 0, in which case no request
     * was made.
     */
    @Override public void onDeleteCommentSuccess(Comment comment, int position) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        adapter.removeReply(position);
    }

    @Override public void onDeleteCommentError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UserPreferences.ToastHelper.showToastRes(R.string.comment_delete_failure_toast);
    }

    @Override public void onDeleteAskItemSuccess() {
    }

    @Override public void onDeleteAskItemError() {
    }

    @Override public void onSetBeatAnswerSuccess() {
    }

    @Override public void onSetBeatAnswerError() {
    }

    @Override public void showProgress() {
    }

    /**
     * Stops the swipe spinner and closes any delete spinner.
     */
    @Override public void hideProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override public void onClickLeftIcon(View leftIcon) {
        finish();
    }

    @Override public void onClickRightIcon(View rightIcon) {
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEdChatInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEdChatInput, emojicon);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel; only with the panel hidden does it leave the
        // activity.
        if(emojiconFrame.getVisibility() == View.VISIBLE){
            emojiconFrame.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Every exit, whether by back or the toolbar's left icon, returns RESULT_OK with the deleted
     * replies and the original position.
     */
    @Override public void finish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_ASK_DELETE_COMMENT_LIST, adapter.getDeletedComments());
        intent.putExtra(EXTRA_ASK_COMMENT_POSITION, position);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Stores the same two values onCreate reads when savedInstanceState is not null.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_ASK_COMMENT, comment);
        outState.putInt(EXTRA_ASK_COMMENT_POSITION, position);
    }

    /**
     * Opens the screen for a result with request code 1, which the caller receives with the extras
     * set in finish.
     */
    public static void start(Activity activity, Comment comment, int position) {
        Intent intent = new Intent(activity, AskMoreRepliesActivity.class);
        intent.putExtra(EXTRA_ASK_COMMENT, comment);
        intent.putExtra(EXTRA_ASK_COMMENT_POSITION, position);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down; presenter is null only if
        // onCreate failed before creating it.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        // Focusing the input hides the emoji panel so it and the keyboard are not open together,
        // and swaps the field's background between selected and normal states.
        if (hasFocus) {
            if(emojiconFrame.getVisibility() == View.VISIBLE){
                emojiconFrame.setVisibility(View.GONE);
            }
            view.setBackgroundResource(R.mipmap.bg_edittext_selected);
        } else {
            view.setBackgroundResource(R.mipmap.bg_edittext_normal);
        }
    }

}
