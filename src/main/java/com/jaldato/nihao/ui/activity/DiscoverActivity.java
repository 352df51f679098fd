package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.bean.gson.HomePostBean;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import com.jaldato.nihao.presenter.HomeDiscussPresenter;
import com.jaldato.nihao.presenter.impl.HomeDiscussPresenterImpl;
import com.jaldato.nihao.ui.adapter.HomeDiscussListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.HomeDiscussView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A status with its comments. Comments and replies are sent from the input at the bottom. When
 * opened for a list row, the changed status, its row, whether it was deleted and the follow change
 * go back to the caller (request code 1).
 */
public class DiscoverActivity extends BaseActivity implements HomeDiscussView,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener,
        DefaultTitleView.OnClickIconListener, HomeDiscussListAdapter.OnClickComment,
        StatusView.OnStatusClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String EXTRA_STATUS = "com.jaldato.nihao.status";
    private static final String EXTRA_LIST_POSITION = "com.jaldato.nihao.listPosition";
    private static final String EXTRA_STATUS_ID = "com.jaldato.nihao.statusId";
    private static final int REQUEST_STATUS_DETAIL = 1;

    private DefaultTitleView mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreRecyclerView mRecyclerView;
    private EditText mEdChatInput;
    private View mBtnCommentSend;
    private FrameLayout emojiconFrame;
    private ProgressView mLoadingPv;
    private View mRetryBtn;
    private MaterialDialog progressDialog;

    private HomeDiscussPresenter presenter;
    private HomeDiscussListAdapter adapter;
    private Status status;
    private int statusId;
    private int listPosition;
    private int page = 1;
    private boolean isDel;
    /**
     * Follows minus unfollows of the author made here; its sign tells the caller what changed.
     */
    private int followCount;

    private int replyCommentId;
    private int replyUserId;
    private String replyNickname;
    /**
     * Comment id and user id each reply sent from here answers, kept for sending it again.
     */
    private final Map<Comment, int[]> replyTargets = new HashMap<>();

    /**
     * Opens the status by id only, for example from the likes list.
     */
    public static void start(Activity activity, int statusId) {
        Intent intent = new Intent(activity, DiscoverActivity.class);
        intent.putExtra(EXTRA_STATUS_ID, statusId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Status status, int position) {
        activity.startActivityForResult(newIntent(activity, status, position), REQUEST_STATUS_DETAIL);
    }

    public static void startWithStatus(Activity activity, Status status, int position) {
        activity.startActivity(newIntent(activity, status, position));
    }

    public static void startForResult(Activity activity, Fragment fragment, Status status, int position) {
        fragment.startActivityForResult(newIntent(activity, status, position), REQUEST_STATUS_DETAIL);
    }

    public static void startFromFragment(Activity activity, Fragment fragment, Status status, int position) {
        fragment.startActivityForResult(newIntent(activity, status, position), REQUEST_STATUS_DETAIL);
    }

    private static Intent newIntent(Activity activity, Status status, int position) {
        Intent intent = new Intent(activity, DiscoverActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_LIST_POSITION, position);
        intent.putExtra(EXTRA_STATUS_ID, status.getCd_id());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        status = getIntent().getParcelableExtra(EXTRA_STATUS);
        listPosition = getIntent().getIntExtra(EXTRA_LIST_POSITION, -1);
        statusId = getIntent().getIntExtra(EXTRA_STATUS_ID, 0);

        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);
        mEdChatInput = (EditText) findViewById(R.id.edChatInput);
        mBtnCommentSend = findViewById(R.id.btnCommentSend);
        emojiconFrame = (FrameLayout) findViewById(R.id.emojiconFrame);
        mLoadingPv = (ProgressView) findViewById(R.id.loading_pv);
        mRetryBtn = findViewById(R.id.loaded_failure_retry_btn);

        mToolbar.setTitleText(R.string.discover_title);
        mToolbar.setOnClickIconListener(this);
        adapter = new HomeDiscussListAdapter(this, Glide.with(this), status, this);
        adapter.setOnClickComment(this);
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
        findViewById(R.id.btnEmojiconVisibility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(DiscoverActivity.this, mEdChatInput);
                emojiconFrame.setVisibility(emojiconFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojiconFrame, EmojiconsFragment.newInstance(true)).commit();

        presenter = new HomeDiscussPresenterImpl(this);
        presenter.getPostDetail(statusId, UserPreferences.getCurrentUserId());
        presenter.getDiscussList(page, statusId);
    }

    private void onClickSend() {
        String content = mEdChatInput.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            mBtnCommentSend.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
            return;
        }
        mEdChatInput.setText("");
        if (adapter.isNoResult()) {
            adapter.setNoResult(false);
        }
        UserPreferences preferences = new UserPreferences();
        boolean isReply = replyNickname != null && replyUserId != 0;
        int index = adapter.addSendingComment(content, UserPreferences.getCurrentUserId(),
                preferences.getNickName(), preferences.getHeaderImg(), replyUserId, replyNickname);
        if (isReply) {
            replyTargets.put(adapter.getComments().get(index), new int[]{replyCommentId, replyUserId});
        }
        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        sendComment(content, isReply, replyCommentId, replyUserId, index);
        clearReply();
        Utils.hideSoftKeyboard(this, mEdChatInput);
        emojiconFrame.setVisibility(View.GONE);
    }

    private void sendComment(String content, boolean isReply, int commentId, int userId, int index) {
        presenter.addComment(content, isReply, statusId, UserPreferences.getCurrentUserId(),
                status == null ? 0 : status.getCd_ci_id(), commentId, userId, index);
    }

    private void clearReply() {
        replyCommentId = 0;
        replyUserId = 0;
        replyNickname = null;
        mEdChatInput.setHint("");
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getDiscussList(page, statusId);
    }

    @Override
    public void onEnd() {
        if (adapter.isLoadFailed() || adapter.isNoResult()) {
            return;
        }
        adapter.setLoadMore(true);
        page++;
        presenter.getDiscussList(page, statusId);
    }

    @Override
    public void onGetDiscussListSuccess(int page, CommentListBean commentList) {
        if (adapter.isLoadMore()) {
            adapter.setLoadMore(false);
        }
        if (adapter.isLoadFailed()) {
            adapter.setLoadFailed(false);
        }
        if (page == 1) {
            adapter.clearComments();
        }
        List<Comment> rows = commentList.getResult() == null ? null : commentList.getResult().getRows();
        boolean hasRows = rows != null && rows.size() > 0;
        if (hasRows) {
            adapter.addComments(rows);
        } else {
            adapter.notifyDataSetChanged();
        }
        boolean empty = page == 1 && !hasRows;
        if (empty != adapter.isNoResult()) {
            adapter.setNoResult(empty);
        }
        mRecyclerView.setLoading(hasRows);
    }

    @Override
    public void onGetDiscussListError() {
        if (adapter.isLoadMore()) {
            adapter.setLoadMore(false);
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void networkError() {
        if (!adapter.isLoadFailed()) {
            adapter.setLoadFailed(true);
        }
    }

    @Override
    public void onGetPostDetailSuccess(HomePostBean homePostBean) {
    }

    /**
     * Code 2 means the server no longer has the status, so the screen closes.
     */
    @Override
    public void onGetPostDetailError(int killActivityCode) {
        if (killActivityCode == 2) {
            UserPreferences.ToastHelper.showToastRes(R.string.no_results);
            finish();
        }
    }

    @Override
    public void onAddCommentSuccess(AddCommentBean addCommentBean, int code) {
        adapter.updateComment(code, addCommentBean.getResult() == null ? 0 : addCommentBean.getResult().getCmi_id(), 0);
    }

    @Override
    public void onAddCommentError(int code) {
        // Id 0 marks the comment as never sent, so deleting it only removes it here.
        adapter.updateComment(code, 0, -1);
    }

    @Override
    public void onDeleteCommentSuccess(int position) {
        dismissProgressDialog();
        adapter.removeComment(position);
    }

    @Override
    public void onDeleteCommentError() {
        dismissProgressDialog();
        UserPreferences.ToastHelper.showToastRes(R.string.comment_delete_failure_toast);
    }

    @Override
    public void onDelDynamicSuccess(int postId, int position) {
        dismissProgressDialog();
        isDel = true;
        finish();
    }

    @Override
    public void onDelDynamicError() {
        dismissProgressDialog();
        UserPreferences.ToastHelper.showToastRes(R.string.status_delete_failure_toast);
    }

    @Override
    public void onClickSendFailed(Comment comment, int position) {
        comment.setSendState(1);
        adapter.notifyDataSetChanged();
        int[] target = replyTargets.get(comment);
        sendComment(comment.getCmi_info(), target != null, target != null ? target[0] : 0,
                target != null ? target[1] : 0, position);
    }

    @Override
    public void onClickReload() {
        adapter.setLoadFailed(false);
        onRefresh();
    }

    @Override
    public void onClickAvatar(int ciId) {
        OtherUserInfoActivity.startAtPosition(this, ciId, 0);
    }

    @Override
    public void deleteComment(final Comment comment, final int position) {
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(R.string.comment_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // A comment that never reached the server is only removed here.
                        if (comment.getCmi_id() == 0) {
                            adapter.removeComment(position);
                        } else {
                            presenter.delComment(statusId, comment, position);
                            progressDialog = new MaterialDialog.Builder(DiscoverActivity.this)
                                    .content(R.string.indeterminate_loading_text)
                                    .progress(true, 0)
                                    .show();
                        }
                    }
                })
                .show();
    }

    /**
     * Tapping someone else's comment makes the next comment a reply to it.
     */
    @Override
    public void onCommentItemClick(Comment comment, int position) {
        if (comment.getCmi_ci_id() == UserPreferences.getCurrentUserId() || comment.getCmi_id() <= 0) {
            return;
        }
        replyCommentId = comment.getCmi_id();
        replyUserId = comment.getCmi_ci_id();
        replyNickname = comment.getCi_nikename();
        mEdChatInput.setHint(getString(R.string.reply) + " " + replyNickname + ":");
        emojiconFrame.setVisibility(View.GONE);
        Utils.toggleKeyboard(this, mEdChatInput);
    }

    @Override
    public void onClickUserAvatar(int position, Status status) {
        OtherUserInfoActivity.startAtPosition(this, status.getCd_ci_id(), position);
    }

    @Override
    public void onClickFollowSuccess(int userId, int friendType) {
        followCount++;
        if (status != null) {
            status.setFriend_type(friendType);
        }
    }

    @Override
    public void onClickUnFollowSuccess(int userId, int friendType) {
        followCount--;
        if (status != null) {
            status.setFriend_type(friendType);
        }
    }

    @Override
    public void onClickDeleteStatus(View view, int position) {
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(R.string.status_delete_hint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        presenter.delDynamic(statusId, listPosition);
                        progressDialog = new MaterialDialog.Builder(DiscoverActivity.this)
                                .content(R.string.indeterminate_loading_text)
                                .progress(true, 0)
                                .show();
                    }
                })
                .show();
    }

    @Override
    public boolean onLongClickCopyText(int position) {
        return true;
    }

    /**
     * 1 opens the shared news, 6 the event and 8 the merchant, as on the home feed.
     */
    @Override
    public void onClickShare(int type, int id, PostShareInfo shareInfo) {
        switch (type) {
            case 1:
                HomeNewsBean.ResultEntity.RowsEntity item = new HomeNewsBean.ResultEntity.RowsEntity();
                item.setNi_id(Integer.parseInt(shareInfo.getNi_id()));
                item.setNi_title(shareInfo.getNi_title());
                item.setPii_is_praise(shareInfo.getPii_is_praise());
                item.setNi_sum_pii_count(shareInfo.getNi_sum_pii_count());
                item.setNi_sum_cmi_count(shareInfo.getNi_sum_cmi_count());
                item.setNi_sum_fwi_count(shareInfo.getNi_sum_fwi_count());
                NewsDetailActivity.start(this, item);
                break;
            case 6:
                EventDetailsActivity.startById(this, id + "");
                break;
            case 8:
                BusinessDetailsActivity.launch(this, id);
                break;
        }
    }

    @Override
    public void showProgress() {
        mRetryBtn.setVisibility(View.GONE);
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        mLoadingPv.setVisibility(View.GONE);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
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
    public void finish() {
        if (status != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STATUS, status);
            intent.putExtra(EXTRA_LIST_POSITION, listPosition);
            intent.putExtra("isDel", isDel);
            intent.putExtra("followCount", followCount);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        dismissProgressDialog();
        super.onDestroy();
    }
}
