/*
 * Drives a RecyclerView that shows one status as a header at position 0, then its comments, then
 * an optional loading footer, load-failure row or empty-state row. getItemCount and
 * getItemViewType derive the row layout from the comment list plus three flags (loadMore,
 * loadFailed, noResult). onCreateViewHolder inflates a layout per type, and onBindViewHolder fills
 * only the header and comment rows. Comment rows start at adapter position 1, so the list index is
 * position - 1, except where callbacks hand back the raw adapter position. A comment the user
 * posts is appended in a sending state, then updated by list index once the send result is known.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.UserPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the View.OnClickListener of the retry button, and as the project OnClickListener that
 * DiscussHolder forwards its clicks to together with the adapter position.
 */
public class HomeDiscussListAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnClickListener {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any code that
     * is not header, footer, failure or no-result inflates a comment row.
     */
    public static final int TYPE_LOADING_FOOTER = 1;
    public static final int TYPE_DISCUSS = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_LOAD_FAILURE = 4;
    public static final int TYPE_NO_RESULT = 5;
    private final LayoutInflater inflater;
    private final RequestManager requestManager;
    private final String discussText;
    private final String replyText;
    /**
     * May be null: bindHeader then leaves the header unfilled, and comment count changes are
     * skipped.
     */
    private Status status;
    private List<Comment> comments;
    private OnClickComment onClickComment;
    private boolean loadMore = false;
    /**
     * Square pixel size the avatar is requested at, read once from the head-size dimension.
     */
    private final int avatarSize;
    private boolean loadFailed = false;
    private boolean noResult = false;
    /**
     * Created on the first addSendingComment call and reused for later timestamps.
     */
    private SimpleDateFormat dateFormat;
    private StatusView.OnStatusClickListener statusClickListener;

    /**
     * The comment list starts empty, so the first count is 1, the header alone.
     */
    public HomeDiscussListAdapter(Context context, RequestManager requestManager, Status status
            , StatusView.OnStatusClickListener statusClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        this.comments = new ArrayList<>();
        this.status = status;
        this.statusClickListener = statusClickListener;
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.home_discover_discuss_head_size);
        discussText = context.getString(R.string.discuss);
        replyText = context.getString(R.string.reply);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header's StatusView gets its listener and display type once per created holder, not
        // on each bind.
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.header_discover_discuss, parent, false);
            holder = new HeaderItemViewHolder(view);
            ((HeaderItemViewHolder) holder).statusView.setOnStatusClickListener(statusClickListener);
            ((HeaderItemViewHolder) holder).statusView.setType(StatusView.TYPE_SHOW_VIEW_NUMS);
        } else if (viewType == TYPE_LOADING_FOOTER) {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(view);
        } else if (viewType == TYPE_LOAD_FAILURE) {
            // The retry button reports to this adapter's onClick, which turns the click into
            // onClickReload.
            View view = inflater.inflate(R.layout.item_list_load_failure, parent, false);
            holder = new LoadFailureViewHolder(view);
            ((LoadFailureViewHolder) holder).loadFailure.setOnClickListener(this);
        } else if (viewType == TYPE_NO_RESULT) {
            View view = inflater.inflate(R.layout.item_discovey_no_result, parent, false);
            holder = new NoResultItemViewHolder(view);
        } else {
            // TYPE_DISCUSS and any unknown code both land here; the holder reports its clicks back
            // to this adapter.
            View view = inflater.inflate(R.layout.item_discover_discuss, parent, false);
            holder = new DiscussHolder(view, this);
        }
        return holder;
    }

    /**
     * Loading, failure and no-result rows need no binding, since their content is fixed when they
     * are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_DISCUSS) {
            bindDiscuss((DiscussHolder) holder, position);
        } else if (itemViewType == TYPE_HEADER) {
            bindHeader((HeaderItemViewHolder) holder);
        }
    }

    private void bindHeader(HeaderItemViewHolder holder) {
        if (status != null) {
            holder.statusView.setStatus(status, requestManager);
            // A count of 12 gives discussText followed by "(12)".
            holder.tvDiscussNum.setText(discussText + "(" + status.getCd_sum_cmi_count() + ")");
        }
    }

    private void bindDiscuss(DiscussHolder discussHolder, int position) {
        // Position 0 is the header, so adapter position 3 reads comments[2].
        Comment comment = comments.get(position - 1);
        // Requests the avatar from the host prefix plus the comment's header image path,
        // centre-cropped and sized to avatarSize. The default image is shown while loading and on
        // error.
        requestManager.load("http://www.photohost.example/" + comment.getCi_header_img()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(avatarSize, avatarSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .into(discussHolder.ivImage);
        // The badge shows only for authors with ci_type 2. Both branches set the visibility
        // because rows are recycled.
        if (comment.getCi_type() == 2) {
            discussHolder.mVIcon.setVisibility(View.VISIBLE);
        } else {
            discussHolder.mVIcon.setVisibility(View.GONE);
        }
        // Uses the remark name when it is non-empty, otherwise the nickname.
        discussHolder.tvUserName.setText((!TextUtils.isEmpty(comment.getCr_remark_name()) ?
                comment.getCr_remark_name() : comment.getCi_nikename()));
        discussHolder.tvTime.setText(comment.getCmi_date());
        String content = comment.getCmi_info();
        // source type 2 marks a reply to another user
        if (comment.getCmi_source_type() == 2) {
            // Only a reply with a known target nickname gets the prefix. For example, reply text
            // "R", nickname "Ann" and content "hi" give "R@Ann:hi".
            if (comment.getCmi_source_nikename() != null) {
                content = replyText + "@" + comment.getCmi_source_nikename() + ":" + content;
            }
        }
        discussHolder.tvContent.setText(content);
        // The delete action appears only on the current user's own comments; INVISIBLE keeps its
        // space in the row.
        if (comment.getCmi_ci_id() == UserPreferences.getCurrentUserId()) {
            discussHolder.tvDiscussDelete.setVisibility(View.VISIBLE);
        } else {
            discussHolder.tvDiscussDelete.setVisibility(View.INVISIBLE);
        }
        // sendState 1 means sending (spinner), 0 means sent (neither view), -1 means failed (retry
        // button). Any other value leaves both views as the recycled row last had them.
        switch (comment.getSendState()) {
            case 1:
                discussHolder.pvSendLoading.setVisibility(View.VISIBLE);
                discussHolder.btnSendFailed.setVisibility(View.GONE);
                break;
            case 0:
                discussHolder.pvSendLoading.setVisibility(View.GONE);
                discussHolder.btnSendFailed.setVisibility(View.GONE);
                break;
            case -1:
                discussHolder.pvSendLoading.setVisibility(View.GONE);
                discussHolder.btnSendFailed.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. After that, loadFailed outranks noResult, and either
        // flag turns every remaining position into its row type. With an empty list and loadFailed
        // set, the count is 2: header at 0, failure row at 1.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (loadFailed) {
            return TYPE_LOAD_FAILURE;
        } else if (noResult) {
            return TYPE_NO_RESULT;
        }
        // With loadMore set and 3 comments, the count is 5: positions 1 to 3 are comments and
        // position 4 is the footer.
        return position == getItemCount() - 1 && loadMore ? TYPE_LOADING_FOOTER : TYPE_DISCUSS;
    }


    @Override
    public int getItemCount() {
        // One row for the header, plus one more when any flag is set; two flags set at once still
        // add only one row.
        return loadMore || loadFailed || noResult ? comments.size() + 2 : comments.size() + 1;
    }

    /**
     * Appends to the end and redraws every row, header included.
     */
    public void addComments(List<Comment> results) {
        comments.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Sends no notify, so the RecyclerView keeps showing the old rows until a later notify, such
     * as the one in addComments.
     */
    public void clearComments() {
        comments.clear();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * Does not redraw the header; a later notify is needed before the new status appears.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * The flag changes before the notify so that getItemCount already matches it. comments.size()
     * + 1 is the footer's position, e.g. 3 for two comments.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if (loadMore) {
            notifyItemInserted(comments.size() + 1);
        } else {
            notifyItemRemoved(comments.size() + 1);
        }
    }

    /**
     * The failure row appears at position 1, directly under the header.
     */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        if (loadFailed) {
            notifyItemInserted(1);
        } else {
            notifyItemRemoved(1);
        }
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /**
     * Like setLoadFailed, inserts or removes the empty-state row at position 1.
     */
    public void setNoResult(boolean noResult) {
        this.noResult = noResult;
        if (noResult) {
            notifyItemInserted(1);
        } else {
            notifyItemRemoved(1);
        }
    }

    public boolean isNoResult() {
        return noResult;
    }

    /**
     * Only the retry button is wired to this method, and its click is dropped while no
     * OnClickComment is set.
     */
    @Override
    public void onClick(View v) {
        if (onClickComment != null) {
            switch (v.getId()) {
                case R.id.loaded_failure_retry_btn:
                    onClickComment.onClickReload();
                    break;
            }
        }
    }

    /**
     * Shows the user's new comment before the server confirms it. The comment gets the current
     * time, sendState 1 (spinner) and source type 1, or type 2 with the target's id and nickname
     * when it is a reply. The header count goes up by one. The method returns the comment's list
     * index, which the caller later passes back to updateComment as discussId.
     */
    public int addSendingComment(String info, int currentId, String nickname
            , String headImgUrl, int replyUserId, String replyUserNickname) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        Comment comment = new Comment();
        comment.setCi_header_img(headImgUrl);
        comment.setCi_nikename(nickname);
        comment.setCmi_info(info);
        comment.setCmi_ci_id(currentId);
        comment.setCmi_date(dateFormat.format(new Date(System.currentTimeMillis())));
        comment.setSendState(1);
        comment.setCmi_source_type(1);
        // A reply needs both a nickname and a non-zero user id.
        if (replyUserNickname != null && replyUserId != 0) {
            comment.setCmi_source_ci_id(replyUserId);
            comment.setCmi_source_nikename(replyUserNickname);
            comment.setCmi_source_type(2);
        }
        comments.add(comment);
        if (status != null) {
            status.setCd_sum_cmi_count(status.getCd_sum_cmi_count() + 1);
        }
        // When no footer is shown, the last row is the new comment. For example, 2 comments become
        // 3, the count becomes 4, and position 3 is inserted.
        notifyItemInserted(getItemCount() - 1);
        // This is a list index, not an adapter position.
        return comments.size() - 1;
    }

    /**
     * discussId is a list index from addSendingComment; out-of-range values are ignored. Stores
     * the server-assigned id and the new send state, then redraws all rows.
     */
    public void updateComment(int discussId, int cmiId, int sendState) {
        if (discussId >= 0 && discussId < comments.size()) {
            Comment comment = comments.get(discussId);
            comment.setCmi_id(cmiId);
            comment.setSendState(sendState);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v, int position) {
        // Subtracting the header gives the list index. The range check then rejects the header row
        // and RecyclerView.NO_POSITION, since -1 becomes -2.
        int dPosition = position - 1;
        if (onClickComment != null && dPosition >= 0 && dPosition < comments.size()) {
            Comment comment = comments.get(dPosition);
            // Send-failed clicks get the list index and avatar clicks get the author's id. Delete
            // and plain row clicks get the adapter position, which is the form removeComment
            // expects.
            if (v.getId() == R.id.btnSendFailed) {
                onClickComment.onClickSendFailed(comment, dPosition);
            } else if (v.getId() == R.id.home_discover_discuss_head_iv) {
                onClickComment.onClickAvatar(comment.getCmi_ci_id());
            } else if (v.getId() == R.id.home_discover_discuss_delete_tv) {
                onClickComment.deleteComment(comment, position);
            } else {
                onClickComment.onCommentItemClick(comment, position);
            }
        }
    }

    /**
     * position is an adapter position of 1 or more. The header count goes down by one and the
     * comment at position - 1 is removed; position 0 would make comments.remove throw
     * IndexOutOfBoundsException.
     */
    public void removeComment(int position) {
        if (status != null) {
            status.setCd_sum_cmi_count(status.getCd_sum_cmi_count() - 1);
        }
        comments.remove(position - 1);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live list itself, so changes made through it send no notify.
     */
    public List<Comment> getComments() {
        return comments;
    }

    public void setOnClickComment(OnClickComment onClickComment) {
        this.onClickComment = onClickComment;
    }

    /**
     * Header row: the StatusView and the comment-count label, filled by ButterKnife.inject.
     */
    static class HeaderItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.home_list_status_view)
        StatusView statusView;
        @InjectView(R.id.home_discover_discuss_num_tv)
        TextView tvDiscussNum;

        public HeaderItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    static class LoadFailureViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.loaded_failure_retry_btn)
        View loadFailure;

        public LoadFailureViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Comment row. The failed-send button, the avatar, the delete label and the whole row all call
     * this holder's onClick. That method passes the view and the current adapter position to the
     * listener, which is the adapter, and onClick(View, int) then tells the sources apart by view
     * id.
     */
    static class DiscussHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.home_discover_discuss_head_iv)
        ImageView ivImage;
        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;
        @InjectView(R.id.home_discover_discuss_username_tv)
        TextView tvUserName;
        @InjectView(R.id.home_discover_discuss_create_time_tv)
        TextView tvTime;
        @InjectView(R.id.home_discover_discuss_content_tv)
        TextView tvContent;
        @InjectView(R.id.btnSendFailed)
        Button btnSendFailed;
        @InjectView(R.id.pvSendLoading)
        ProgressBar pvSendLoading;
        @InjectView(R.id.home_discover_discuss_delete_tv)
        TextView tvDiscussDelete;
        private OnClickListener listener;

        public DiscussHolder(View view, OnClickListener listener) {
            super(view);
            ButterKnife.inject(this, view);
            this.listener = listener;
            btnSendFailed.setOnClickListener(this);
            ivImage.setOnClickListener(this);
            tvDiscussDelete.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Empty-state row. Its visibility, image and text are set once here, because onBindViewHolder
     * never binds this type.
     */
    static class NoResultItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.follow_request_empty_ll)
        LinearLayout mLlEmpty;
        @InjectView(R.id.follow_request_empty_iv)
        ImageView mIvEmpty;
        @InjectView(R.id.follow_request_empty_tv)
        TextView mTvEmpty;

        public NoResultItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            mLlEmpty.setVisibility(View.VISIBLE);
            mIvEmpty.setImageResource(R.mipmap.ic_discovery_no_result);
            mTvEmpty.setText(R.string.be_first_to_send);
        }
    }

    /**
     * Callbacks for the hosting screen. onClick(View, int) shows which of them receive a list
     * index and which an adapter position.
     */
    public interface OnClickComment {
        void onClickSendFailed(Comment comment, int position);

        void onClickReload();

        void onClickAvatar(int ciId);

        void deleteComment(Comment comment, int position);

        void onCommentItemClick(Comment comment, int position);
    }
}
