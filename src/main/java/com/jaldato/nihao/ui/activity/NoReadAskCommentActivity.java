package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NoReadAskCommentBean;
import com.jaldato.nihao.presenter.NoReadAskCommentPresenter;
import com.jaldato.nihao.presenter.impl.NoReadAskCommentPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.NoReadAskCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread answers to my questions. Tapping a row opens the question; once a page has loaded the screen
 * returns NotificationsActivity.RESULT_LOOKED so the badge hides.
 */
public class NoReadAskCommentActivity extends BaseActivity implements NoReadAskCommentView,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener,
        DefaultTitleView.OnClickIconListener {

    private static final int REQUEST_ASK_DETAILS = 1;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView mListView;
    private ProgressView pvLoading;
    private View btnRetry;
    private View mLlEmpty;

    private NoReadAskCommentPresenter presenter;
    private CommentAdapter adapter;
    private int pageIndex = 1;
    private int resultCode = NotificationsActivity.NONE;
    /**
     * Cleared in onDestroy; presenter callbacks return early once it is null.
     */
    private NoReadAskCommentActivity activity;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NoReadAskCommentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_read_comment);
        activity = this;
        DefaultTitleView toolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        toolbar.setTitleText(R.string.no_read_answers_title);
        toolbar.setOnClickIconListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mListView = (LoadMoreRecyclerView) findViewById(R.id.no_read_list_rv);
        pvLoading = (ProgressView) findViewById(R.id.loading_pv);
        btnRetry = findViewById(R.id.loaded_failure_retry_btn);
        mLlEmpty = findViewById(R.id.follow_request_empty_ll);
        ((TextView) findViewById(R.id.follow_request_empty_tv)).setText(R.string.no_results);

        adapter = new CommentAdapter(Glide.with(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
        mListView.setOnRefreshEndListener(this);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.getNoReadAskCommentList(pageIndex, 20, 0L);
            }
        });

        presenter = new NoReadAskCommentPresenterImpl(this);
        presenter.getNoReadAskCommentList(pageIndex, 20, 0L);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.getNoReadAskCommentList(pageIndex, 20, -1L);
    }

    @Override
    public void onEnd() {
        pageIndex++;
        presenter.getNoReadAskCommentList(pageIndex, 20, -1L);
    }

    @Override
    public void onGetNoReadAskCommentSuccess(NoReadAskCommentBean noReadAskCommentBean) {
        if (activity == null) {
            return;
        }
        resultCode = NotificationsActivity.RESULT_LOOKED;
        if (noReadAskCommentBean.getResult() == null || noReadAskCommentBean.getResult().getRows() == null) {
            return;
        }
        if (pageIndex == 1) {
            adapter.rows.clear();
        }
        boolean hasList = noReadAskCommentBean.getResult().getRows().size() > 0;
        adapter.rows.addAll(noReadAskCommentBean.getResult().getRows());
        adapter.notifyDataSetChanged();
        mLlEmpty.setVisibility(adapter.rows.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setLoading(hasList);
    }

    @Override
    public void onGetNoReadAskCommentError() {
        if (activity != null && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onNetworkError() {
        if (activity != null) {
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (activity != null) {
            pvLoading.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (activity != null) {
            pvLoading.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        onBackPressed();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @Override
    public void onBackPressed() {
        setResult(resultCode, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        activity = null;
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    private class CommentAdapter extends RecyclerView.Adapter<RowHolder> {
        final List<NoReadAskCommentBean.ResultEntity.RowsEntity> rows = new ArrayList<>();
        private final RequestManager requestManager;

        CommentAdapter(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_no_read_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            NoReadAskCommentBean.ResultEntity.RowsEntity row = rows.get(position);
            requestManager.load("http://www.photohost.example/" + row.getCi_header_img()).centerCrop()
                    .placeholder(R.mipmap.ic_default_male)
                    .error(R.mipmap.ic_default_male)
                    .into(holder.avatar);
            holder.name.setText(TextUtils.isEmpty(row.getCr_remark_name()) ? row.getCi_nikename() : row.getCr_remark_name());
            holder.content.setText(row.getCmi_info());
            holder.time.setText(row.getCmi_date());
            holder.source.setText(row.getAki_title());
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView source;

        RowHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.no_read_avatar_iv);
            name = (TextView) view.findViewById(R.id.no_read_name_tv);
            content = (TextView) view.findViewById(R.id.no_read_content_tv);
            time = (TextView) view.findViewById(R.id.no_read_time_tv);
            source = (TextView) view.findViewById(R.id.no_read_source_tv);
            view.setOnClickListener(this);
            avatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || position >= adapter.rows.size()) {
                return;
            }
            NoReadAskCommentBean.ResultEntity.RowsEntity row = adapter.rows.get(position);
            try {
                if (v == avatar) {
                    OtherUserInfoActivity.startAtPosition(NoReadAskCommentActivity.this, Integer.parseInt(row.getCi_id()), 0);
                } else {
                    AskDetailsActivity.start(NoReadAskCommentActivity.this, REQUEST_ASK_DETAILS, Integer.parseInt(row.getAki_id()), position);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
