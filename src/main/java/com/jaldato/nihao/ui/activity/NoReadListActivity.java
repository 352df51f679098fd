package com.jaldato.nihao.ui.activity;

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
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of unread rows (avatar, name, text, time and what they belong to), shared by the
 * unread comment and unread answer screens. Once a page has loaded the screen returns
 * NotificationsActivity.RESULT_LOOKED so the badge hides.
 */
public abstract class NoReadListActivity<T> extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener,
        DefaultTitleView.OnClickIconListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView mListView;
    private ProgressView pvLoading;
    private View btnRetry;
    private View mLlEmpty;

    private RowAdapter adapter;
    private int pageIndex = 1;
    private int resultCode = NotificationsActivity.NONE;
    /**
     * Set in onDestroy; presenter callbacks return early once it is.
     */
    private boolean destroyed;

    /**
     * Asks the presenter for a page of 20 rows.
     */
    protected abstract void load(int page, long token);

    /**
     * Fills the row through RowHolder.bind.
     */
    protected abstract void bind(RowHolder holder, T row);

    /**
     * Opens what the row belongs to; a NumberFormatException from an id is caught by the caller.
     */
    protected abstract void open(T row, int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_read_comment);
    }

    /**
     * Sets up the list under the given title and loads the first page; the presenter must exist.
     */
    protected void setUpList(int titleRes) {
        DefaultTitleView toolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        toolbar.setTitleText(titleRes);
        toolbar.setOnClickIconListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mListView = (LoadMoreRecyclerView) findViewById(R.id.no_read_list_rv);
        pvLoading = (ProgressView) findViewById(R.id.loading_pv);
        btnRetry = findViewById(R.id.loaded_failure_retry_btn);
        mLlEmpty = findViewById(R.id.follow_request_empty_ll);
        ((TextView) findViewById(R.id.follow_request_empty_tv)).setText(R.string.no_results);

        adapter = new RowAdapter(Glide.with(this));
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
                load(pageIndex, 0L);
            }
        });
        load(pageIndex, 0L);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        load(pageIndex, -1L);
    }

    @Override
    public void onEnd() {
        pageIndex++;
        load(pageIndex, -1L);
    }

    /**
     * A page arrived; rows is null when the answer held none.
     */
    protected void onRowsLoaded(List<T> rows) {
        if (destroyed) {
            return;
        }
        resultCode = NotificationsActivity.RESULT_LOOKED;
        if (rows == null) {
            return;
        }
        if (pageIndex == 1) {
            adapter.rows.clear();
        }
        boolean hasList = rows.size() > 0;
        adapter.rows.addAll(rows);
        adapter.notifyDataSetChanged();
        mLlEmpty.setVisibility(adapter.rows.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setLoading(hasList);
    }

    protected void onPageError() {
        if (!destroyed && pageIndex > 1) {
            pageIndex--;
        }
    }

    public void onNetworkError() {
        if (!destroyed) {
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress() {
        if (!destroyed) {
            pvLoading.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    public void hideProgress() {
        if (!destroyed) {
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
        destroyed = true;
        super.onDestroy();
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        final List<T> rows = new ArrayList<>();
        private final RequestManager requestManager;

        RowAdapter(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_no_read_comment, parent, false), requestManager);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            bind(holder, rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    protected class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView source;
        private final RequestManager requestManager;
        private String userId;

        RowHolder(View view, RequestManager requestManager) {
            super(view);
            this.requestManager = requestManager;
            avatar = (ImageView) view.findViewById(R.id.no_read_avatar_iv);
            name = (TextView) view.findViewById(R.id.no_read_name_tv);
            content = (TextView) view.findViewById(R.id.no_read_content_tv);
            time = (TextView) view.findViewById(R.id.no_read_time_tv);
            source = (TextView) view.findViewById(R.id.no_read_source_tv);
            view.setOnClickListener(this);
            avatar.setOnClickListener(this);
        }

        /**
         * The remark name shows in place of the nickname when there is one.
         */
        void bind(String userId, String headerImg, String remarkName, String nickname, String info,
                  String date, String sourceText) {
            this.userId = userId;
            requestManager.load("http://www.photohost.example/" + headerImg).centerCrop()
                    .placeholder(R.mipmap.ic_default_male)
                    .error(R.mipmap.ic_default_male)
                    .into(avatar);
            name.setText(TextUtils.isEmpty(remarkName) ? nickname : remarkName);
            content.setText(info);
            time.setText(date);
            source.setText(sourceText);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || position >= adapter.rows.size()) {
                return;
            }
            try {
                if (v == avatar) {
                    OtherUserInfoActivity.startAtPosition(NoReadListActivity.this, Integer.parseInt(userId), 0);
                } else {
                    open(adapter.rows.get(position), position);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
