/*
 * Shows one status and its comments, getting its data from HomeDiscussPresenter and answering its
 * HomeDiscussView callbacks. onCreate reads an optional status, the list position and the status
 * id from the intent, builds the adapter, and asks for the status detail and the first page of
 * comments. Later pages load when the list reports its end. Comments are sent through the base
 * class and tagged with a send code, so onAddCommentSuccess and onAddCommentError update the right
 * row. In finish, the status, its row, isDel and followCount go back as the result, but only when
 * a status came in the intent.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;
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
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.HomeDiscussView;

import java.util.List;

/**
 * A status with its comments. Comments and replies are sent from the input at the bottom. When
 * opened for a list row, the changed status, its row, whether it was deleted and the follow change
 * go back to the caller (request code 1).
 */
public class DiscoverActivity extends CommentInputActivity implements HomeDiscussView,
        HomeDiscussListAdapter.OnClickComment, StatusView.OnStatusClickListener {

    /**
     * Intent keys; finish reuses the status and position keys for the result it returns.
     */
    private static final String EXTRA_STATUS = "com.jaldato.nihao.status";
    private static final String EXTRA_LIST_POSITION = "com.jaldato.nihao.listPosition";
    private static final String EXTRA_STATUS_ID = "com.jaldato.nihao.statusId";
    private static final int REQUEST_STATUS_DETAIL = 1;

    private HomeDiscussPresenter presenter;
    private HomeDiscussListAdapter adapter;
    private Status status;
    private int statusId;
    private int listPosition;
    /**
     * Number of the comment page most recently requested; it is set back to 1 on refresh and
     * lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Set only after the server deletes the status, just before finish returns it under "isDel".
     */
    private boolean isDel;
    /**
     * Follows minus unfollows of the author made here; its sign tells the caller what changed.
     */
    private int followCount;

    /**
     * Opens the status by id only, for example from the likes list.
     */
    public static void start(Activity activity, int statusId) {
        // No status is put in the intent, so finish returns no result, and comments send author id
        // 0.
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

    /**
     * Because the fragment starts it, the result goes to the fragment's onActivityResult.
     */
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
        // The status must not be null here, since getCd_id is called on it.
        intent.putExtra(EXTRA_STATUS_ID, status.getCd_id());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when opened by id only; the adapter and the follow handlers then work without a
        // status.
        status = getIntent().getParcelableExtra(EXTRA_STATUS);
        // -1 when the intent has no position.
        listPosition = getIntent().getIntExtra(EXTRA_LIST_POSITION, -1);
        statusId = getIntent().getIntExtra(EXTRA_STATUS_ID, 0);
        adapter = new HomeDiscussListAdapter(this, Glide.with(this), status, this);
        adapter.setOnClickComment(this);
        setUpCommentViews(R.layout.activity_discover, R.string.discover_title, adapter);

        presenter = new HomeDiscussPresenterImpl(this);
        presenter.getPostDetail(statusId, UserPreferences.getCurrentUserId());
        presenter.getDiscussList(page, statusId);
    }

    @Override
    protected int addSendingComment(String content, int replyUserId, String replyNickname) {
        // The no-result state is cleared first, because the new comment makes the list non-empty.
        if (adapter.isNoResult()) {
            adapter.setNoResult(false);
        }
        // The user's own nickname and avatar fill the row, so it looks complete before the server
        // answers.
        UserPreferences preferences = new UserPreferences();
        return adapter.addSendingComment(content, UserPreferences.getCurrentUserId(),
                preferences.getNickName(), preferences.getHeaderImg(), replyUserId, replyNickname);
    }

    @Override
    protected Comment commentAt(int index) {
        return adapter.getComments().get(index);
    }

    @Override
    protected void sendComment(Comment comment, int index) {
        // First sends and resends both look up the target here, so a resend goes out as the same
        // reply.
        int[] target = replyTargets.get(comment);
        int code = sendCode(comment);
        // The author id is 0 when no status came in. The code goes through the presenter and
        // returns in onAddCommentSuccess or onAddCommentError.
        presenter.addComment(comment.getCmi_info(), target != null, statusId, UserPreferences.getCurrentUserId(),
                status == null ? 0 : status.getCd_ci_id(), target != null ? target[0] : 0,
                target != null ? target[1] : 0, code);
    }

    @Override
    protected void delComment(Comment comment, int position) {
        presenter.delComment(statusId, comment, position);
    }

    @Override
    protected void removeUnsentComment(int position) {
        adapter.removeComment(position);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onGetDiscussListSuccess clear the old comments, so a refresh replaces the
        // list.
        page = 1;
        presenter.getDiscussList(page, statusId);
    }

    @Override
    public void onEnd() {
        // Nothing more loads after a failure or an empty first page; onClickReload or a refresh
        // starts over. For example, after page 2 has loaded, reaching the end asks for page 3.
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
        // The page parameter here, not the field, decides whether to clear.
        if (page == 1) {
            adapter.clearComments();
        }
        // A missing result or missing rows count as an empty page.
        List<Comment> rows = commentList.getResult() == null ? null : commentList.getResult().getRows();
        boolean hasRows = rows != null && rows.size() > 0;
        if (hasRows) {
            adapter.addComments(rows);
        } else {
            // The adapter is redrawn even without new rows, so a changed load-more flag still
            // shows.
            adapter.notifyDataSetChanged();
        }
        // Only an empty first page shows the no-result state; an empty later page keeps the
        // comments already shown.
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
        // Undoes the page++ in onEnd, so the next end of list asks for the same page again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void networkError() {
        // This flag blocks onEnd until onClickReload clears it.
        if (!adapter.isLoadFailed()) {
            adapter.setLoadFailed(true);
        }
    }

    /**
     * Nothing is taken from the detail here; the request matters only through the error code
     * below.
     */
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
        // A missing result leaves the id at 0, which confirmDeleteComment treats as never sent.
        adapter.updateComment(takeSendingIndex(code, adapter.getComments()), addCommentBean.getResult() == null ? 0 : addCommentBean.getResult().getCmi_id(), 0);
    }

    @Override
    public void onAddCommentError(int code) {
        // Id 0 marks the comment as never sent, so deleting it only removes it here.
        adapter.updateComment(takeSendingIndex(code, adapter.getComments()), 0, -1);
    }

    @Override
    public void onDeleteCommentSuccess(int position) {
        dismissProgressDialog();
        adapter.removeComment(position);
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
        // The row is marked with state 1 and redrawn before the resend; sendComment gives it a new
        // send code, because the old code was already taken.
        comment.setSendState(1);
        adapter.notifyDataSetChanged();
        sendComment(comment, position);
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
    public void deleteComment(Comment comment, int position) {
        confirmDeleteComment(comment, position);
    }

    @Override
    public void onCommentItemClick(Comment comment, int position) {
        if (replyTo(comment)) {
            // The emoji panel closes, because replyTo has just brought up the keyboard.
            emojiconFrame.setVisibility(View.GONE);
        }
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
        // The request carries listPosition from the intent, not this click's position.
        confirmDelete(R.string.status_delete_hint, new Runnable() {
            @Override
            public void run() {
                presenter.delDynamic(statusId, listPosition);
                showProgressDialog();
            }
        });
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
        // Any other share type does nothing.
        switch (type) {
            case 1:
                HomeNewsBean.ResultEntity.RowsEntity item = new HomeNewsBean.ResultEntity.RowsEntity();
                // parseInt throws if the shared ni_id is not a number.
                item.setNi_id(Integer.parseInt(shareInfo.getNi_id()));
                item.setNi_title(shareInfo.getNi_title());
                item.setPii_is_praise(shareInfo.getPii_is_praise());
                item.setNi_sum_pii_count(shareInfo.getNi_sum_pii_count());
                item.setNi_sum_cmi_count(shareInfo.getNi_sum_cmi_count());
                item.setNi_sum_fwi_count(shareInfo.getNi_sum_fwi_count());
                NewsDetailActivity.start(this, item);
                break;
            case 6:
                // The id is passed as a string.
                EventDetailsActivity.startById(this, id + "");
                break;
            case 8:
                BusinessDetailsActivity.launch(this, id);
                break;
        }
    }

    @Override
    public void finish() {
        // No result is set when no status came in. The "isDel" and "followCount" keys are plain
        // strings, so the caller must read them under the same names.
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
        // The check covers the case where onCreate never assigned the presenter.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
