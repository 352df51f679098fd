/*
 * Shows the user's transactions as an expandable list of groups, loaded page by page and
 * refreshable with a swipe gesture. onCreate wires up the views and asks the presenter for page 1.
 * The presenter answers through showProgress, hideProgress and the success or failure callbacks,
 * which fill the adapter or put up the empty or error view. page and hasMore are shared by these
 * callbacks, onRefresh and the scroll listener. The activity field is nulled in onDestroy, and
 * each callback checks it, so results that arrive after destruction leave the views alone.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.TransactionsBean;
import com.jaldato.nihao.presenter.TransactionsDetailPresenter;
import com.jaldato.nihao.presenter.impl.TransactionsDetailPresenterImpl;
import com.jaldato.nihao.ui.adapter.TransactionsDetailAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.TransactionDetailView;

import java.util.ArrayList;
import java.util.List;

public class TransactionsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DefaultTitleView.OnClickIconListener
        , TransactionDetailView {
    @InjectView(R.id.toolbar)
    DefaultTitleView mTitleView;
    @InjectView(R.id.transactions_ev)
    ExpandableListView mTransactionsEv;
    @InjectView(R.id.follow_request_empty_ll)
    View mEmptyView;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mEmptyImage;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mEmptyTv;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mNetErrView;
    @InjectView(R.id.loading_pv)
    ProgressView mProgress;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefresh;

    TransactionsDetailAdapter adapter;
    TransactionsDetailPresenter presenter;

    private List<TransactionsBean.TransactionEntity> transactionList;
    private TransactionsActivity activity;
    View footer;
    /**
     * Number of the next page to request. It starts at 1 and grows by one only after a success
     * with a nonzero total, so a failed load asks for the same page again.
     */
    int page;
    /**
     * Whether the server has rows beyond those in the adapter; the scroll listener loads more only
     * while this is true.
     */
    boolean hasMore;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TransactionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        activity = this;
        mTitleView.setOnClickIconListener(this);
        mEmptyTv.setText(getString(R.string.empty_transaction));
        mEmptyImage.setImageResource(R.mipmap.ic_discovery_no_result);
        mRefresh.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mRefresh.setOnRefreshListener(this);
        // The list stays hidden until a load finishes. While it is GONE, showProgress uses the
        // centred progress view.
        mRefresh.setVisibility(View.GONE);

        transactionList = new ArrayList<>();
        adapter = new TransactionsDetailAdapter(this, transactionList);
        mTransactionsEv.setAdapter(adapter);
        mTransactionsEv.setOnScrollListener(scrollListener);

        presenter = new TransactionsDetailPresenterImpl(this);
        page = 1;
        presenter.getTransactionsDetail(page);
        footer = getLayoutInflater().inflate(R.layout.item_list_footer_loading, null);
        mTransactionsEv.addFooterView(footer);
        // The footer is added hidden and is shown only while a further page loads. hideProgress
        // hides it again.
        footer.setVisibility(View.GONE);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    public void getTransactionsDetailSuccess(TransactionsBean bean) {
        if (activity != null) {
            // A zero total means there is nothing to show. A first page empties the adapter, and
            // the empty view replaces the list only if no groups remain.
            if (bean.getResult().getTotal() == 0) {
                if (page == 1) {
                    adapter.clear();
                }
                if (adapter.getGroupSize() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
                hasMore = false;
                footer.setVisibility(View.GONE);
            } else {
                // Page 1 comes from onCreate or a pull-to-refresh, so old rows are dropped before
                // fresh ones are added.
                if (page == 1) {
                    adapter.clear();
                }
                updateHasMore(bean);
                adapter.addEntities(bean.getResult().getRows());
                page++;
                // Newly added groups would otherwise start collapsed, so every group is expanded
                // after each load.
                expandAllGroups();
            }
        }
    }

    @Override
    public void getTransactionsDetailFail() {
        if (activity != null) {
            // With rows already on screen, a failure only shows a toast and keeps the list. With
            // none, the retry view replaces the list.
            if (adapter.getGroupSize() > 0) {
                new UserPreferences.ToastHelper().showToastRes(R.string.network_anomaly);
            } else {
                mNetErrView.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgress() {
        if (activity != null) {
            if (mEmptyView.getVisibility() == View.VISIBLE)
                mEmptyView.setVisibility(View.GONE);
            if (mNetErrView.getVisibility() == View.VISIBLE)
                mNetErrView.setVisibility(View.GONE);
            // The centred progress view appears only before the list is first shown. After that,
            // the swipe indicator or the footer shows the load.
            if (mRefresh.getVisibility() == View.GONE)
                mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (activity != null) {
            if (footer.getVisibility() == View.VISIBLE)
                footer.setVisibility(View.GONE);

            if (mProgress.getVisibility() == View.VISIBLE)
                mProgress.setVisibility(View.GONE);
            if (mRefresh.isRefreshing())
                mRefresh.setRefreshing(false);
            if (mRefresh.getVisibility() == View.GONE)
                mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback clear the adapter before it adds the new
        // rows.
        page = 1;
        presenter.getTransactionsDetail(page);
    }

    private void expandAllGroups() {
        final int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mTransactionsEv.expandGroup(i);
        }
    }

    /**
     * hasMore is false when the page came back with no rows. Otherwise it stays true while the
     * adapter holds fewer rows than the server's total: a total of 25 with 20 held gives true, and
     * with 25 held gives false.
     */
    private void updateHasMore(TransactionsBean bean) {
        if (bean.getResult().getRows().size() == 0) {
            hasMore = false;
        } else {
            if (adapter.getTotalCount() < bean.getResult().getTotal()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        }
    }

    // Loads the next page once the list comes to rest at its last item.
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Position of the last visible item, updated on every scroll so onScrollStateChanged can
        // tell whether the end is in view.
        private int lastVisibleItem;
        private final TransactionsActivity activity = TransactionsActivity.this;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // getCount includes the footer view, so count is the last position of the whole list,
            // footer included.
            final int count = view.getCount() - 1;
            // Loads only once scrolling has stopped, more pages exist, and the last visible
            // position is the list's last position.
            if (activity.hasMore && count == lastVisibleItem
                    && scrollState == SCROLL_STATE_IDLE) {
                activity.footer.setVisibility(View.VISIBLE);
                activity.presenter.getTransactionsDetail(activity.page);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // With 6 as the first visible position and 6 visible items, this gives 6 + 6 - 1 = 11.
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
