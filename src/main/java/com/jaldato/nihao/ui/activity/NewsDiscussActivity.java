package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.presenter.HomeNewsPresenter;
import com.jaldato.nihao.presenter.impl.HomeNewsPresenterImpl;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.HomeNewsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Comments on a news article. Comments and replies are sent from the input at the bottom; the
 * new comment total goes back to the article (request code 108).
 */
public class NewsDiscussActivity extends CommentInputActivity implements HomeNewsView {

    private static final String EXTRA_NEWS_ID = "com.jaldato.nihao.newsId";
    private static final String EXTRA_COMMENT_TOTAL = "com.jaldato.nihao.newCommentTotal";
    private static final int REQUEST_NEWS_DISCUSS = 108;

    private View mEmptyView;

    private HomeNewsPresenter presenter;
    private DiscussAdapter adapter;
    private int newsId;
    private int commentTotal;
    private int page = 1;

    public static void start(Activity activity, int newsId, int commentTotal) {
        Intent intent = new Intent(activity, NewsDiscussActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_COMMENT_TOTAL, commentTotal);
        activity.startActivityForResult(intent, REQUEST_NEWS_DISCUSS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsId = getIntent().getIntExtra(EXTRA_NEWS_ID, 0);
        commentTotal = getIntent().getIntExtra(EXTRA_COMMENT_TOTAL, 0);
        adapter = new DiscussAdapter(Glide.with(this));
        setUpCommentViews(R.layout.activity_news_discuss, R.string.news_discuss_title, adapter);
        mEmptyView = findViewById(R.id.request_empty_iv);

        presenter = new HomeNewsPresenterImpl(this);
        presenter.getNewsDiscuss(page, newsId);
    }

    @Override
    protected int addSendingComment(String content, int replyUserId, String replyNickname) {
        mEmptyView.setVisibility(View.GONE);
        int index = adapter.addSendingComment(content, replyUserId, replyNickname);
        commentTotal++;
        return index;
    }

    @Override
    protected Comment commentAt(int index) {
        return adapter.comments.get(index);
    }

    @Override
    protected void sendComment(Comment comment, int index) {
        int[] target = replyTargets.get(comment);
        int code = sendCode(comment);
        presenter.addComment(comment.getCmi_info(), UserPreferences.getCurrentUserId(), newsId, target != null,
                target != null ? target[1] : 0, target != null ? target[0] : 0, code);
    }

    @Override
    protected void delComment(Comment comment, int position) {
        presenter.delComment(newsId, comment, position);
    }

    @Override
    protected void removeUnsentComment(int position) {
        onDeleteCommentSuccess(position);
    }

    private void onCommentClick(Comment comment, int position, View view) {
        if (view.getId() == R.id.home_discover_discuss_head_iv) {
            OtherUserInfoActivity.startAtPosition(this, comment.getCmi_ci_id(), 0);
        } else if (view.getId() == R.id.btnSendFailed) {
            comment.setSendState(1);
            adapter.notifyItemChanged(position);
            sendComment(comment, position);
        } else if (view.getId() == R.id.home_discover_discuss_delete_tv) {
            confirmDeleteComment(comment, position);
        } else {
            replyTo(comment);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getNewsDiscuss(page, newsId);
    }

    @Override
    public void onEnd() {
        page++;
        presenter.getNewsDiscuss(page, newsId);
    }

    @Override
    public void onGetNewsDiscussListSuccess(int page, CommentListBean commentListBean, boolean isLoadMore) {
        if (page == 1) {
            adapter.comments.clear();
        }
        List<Comment> rows = commentListBean.getResult() == null ? null : commentListBean.getResult().getRows();
        boolean hasRows = rows != null && rows.size() > 0;
        if (hasRows) {
            adapter.comments.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        mEmptyView.setVisibility(adapter.comments.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setLoading(hasRows);
    }

    @Override
    public void onGetNewsDiscussListError() {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void networkError() {
        mRetryBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddCommentSuccess(AddCommentBean addCommentBean, int actionCode) {
        adapter.updateComment(takeSendingIndex(actionCode, adapter.comments), addCommentBean.getResult() == null ? 0 : addCommentBean.getResult().getCmi_id(), 0);
    }

    @Override
    public void onAddCommentError(int actionCode) {
        // Id 0 marks the comment as never sent, so deleting it only removes it here.
        adapter.updateComment(takeSendingIndex(actionCode, adapter.comments), 0, -1);
    }

    @Override
    public void onDeleteCommentSuccess(int actionCode) {
        dismissProgressDialog();
        if (actionCode >= 0 && actionCode < adapter.comments.size()) {
            adapter.comments.remove(actionCode);
            adapter.notifyItemRemoved(actionCode);
            commentTotal--;
        }
    }

    @Override
    public void onGetNewsListSuccess(HomeNewsBean homeNewsBean) {
    }

    @Override
    public void onGetNewsListError() {
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COMMENT_TOTAL, commentTotal);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * One row per comment, in item_discover_discuss. sendState 1 is sending, 0 sent, -1 failed.
     */
    private class DiscussAdapter extends RecyclerView.Adapter<DiscussHolder> {
        final List<Comment> comments = new ArrayList<>();
        private final RequestManager requestManager;
        private final String replyText;
        private SimpleDateFormat dateFormat;

        DiscussAdapter(RequestManager requestManager) {
            this.requestManager = requestManager;
            this.replyText = getString(R.string.reply);
        }

        int addSendingComment(String info, int replyUserId, String replyUserNickname) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            UserPreferences preferences = new UserPreferences();
            Comment comment = new Comment();
            comment.setCi_header_img(preferences.getHeaderImg());
            comment.setCi_nikename(preferences.getNickName());
            comment.setCmi_info(info);
            comment.setCmi_ci_id(UserPreferences.getCurrentUserId());
            comment.setCmi_date(dateFormat.format(new Date(System.currentTimeMillis())));
            comment.setSendState(1);
            comment.setCmi_source_type(3);
            if (replyUserNickname != null && replyUserId != 0) {
                comment.setCmi_source_nikename(replyUserNickname);
                comment.setCmi_source_type(2);
            }
            comments.add(comment);
            notifyItemInserted(comments.size() - 1);
            return comments.size() - 1;
        }

        void updateComment(int index, int cmiId, int sendState) {
            if (index >= 0 && index < comments.size()) {
                comments.get(index).setCmi_id(cmiId);
                comments.get(index).setSendState(sendState);
                notifyItemChanged(index);
            }
        }

        @Override
        public DiscussHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DiscussHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_discover_discuss, parent, false));
        }

        @Override
        public void onBindViewHolder(DiscussHolder holder, int position) {
            Comment comment = comments.get(position);
            requestManager.load("http://www.photohost.example/" + comment.getCi_header_img()).centerCrop()
                    .placeholder(R.mipmap.ic_default_male)
                    .error(R.mipmap.ic_default_male)
                    .into(holder.ivImage);
            holder.vIcon.setVisibility(comment.getCi_type() == 2 ? View.VISIBLE : View.GONE);
            holder.tvUserName.setText(!TextUtils.isEmpty(comment.getCr_remark_name()) ?
                    comment.getCr_remark_name() : comment.getCi_nikename());
            holder.tvTime.setText(comment.getCmi_date());
            String content = comment.getCmi_info();
            if (comment.getCmi_source_type() == 2 && comment.getCmi_source_nikename() != null) {
                content = replyText + "@" + comment.getCmi_source_nikename() + ":" + content;
            }
            holder.tvContent.setText(content);
            holder.tvDelete.setVisibility(comment.getCmi_ci_id() == UserPreferences.getCurrentUserId()
                    ? View.VISIBLE : View.INVISIBLE);
            holder.pvSendLoading.setVisibility(comment.getSendState() == 1 ? View.VISIBLE : View.GONE);
            holder.btnSendFailed.setVisibility(comment.getSendState() == -1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    private class DiscussHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView ivImage;
        final ImageView vIcon;
        final TextView tvUserName;
        final TextView tvTime;
        final TextView tvContent;
        final TextView tvDelete;
        final View btnSendFailed;
        final View pvSendLoading;

        DiscussHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.home_discover_discuss_head_iv);
            vIcon = (ImageView) view.findViewById(R.id.bottom_v_icon);
            tvUserName = (TextView) view.findViewById(R.id.home_discover_discuss_username_tv);
            tvTime = (TextView) view.findViewById(R.id.home_discover_discuss_create_time_tv);
            tvContent = (TextView) view.findViewById(R.id.home_discover_discuss_content_tv);
            tvDelete = (TextView) view.findViewById(R.id.home_discover_discuss_delete_tv);
            btnSendFailed = view.findViewById(R.id.btnSendFailed);
            pvSendLoading = view.findViewById(R.id.pvSendLoading);
            ivImage.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            btnSendFailed.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position >= 0 && position < adapter.comments.size()) {
                onCommentClick(adapter.comments.get(position), position, v);
            }
        }
    }
}
