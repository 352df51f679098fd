/*
 * Shows a paged merchant list with pull-to-refresh, load-more at the end of the list, and a retry
 * view after a network failure. NewMerchantPresenter fetches the page numbered by mPage and
 * reports back through onGetMerchantSuccess, onGetMerchantError, onNetworkError and the progress
 * callbacks. A refresh resets mPage to 1, load-more increments it before requesting, and a failed
 * load-more steps it back. Page 1 results replace the adapter's rows, later pages append to them,
 * and tapping a row opens BusinessDetailsActivity.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.presenter.NewMerchantPresenter;
import com.jaldato.nihao.presenter.impl.NewMerchantPresenterImpl;
import com.jaldato.nihao.ui.adapter.CategoryListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.NewMerchantView;

public class NewMerchantActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener,
        CategoryListAdapter.OnCategoryListItemClickListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, NewMerchantView {

    @InjectView(R.id.rvMerchantList)
    LoadMoreRecyclerView mRvMerchantList;

    @InjectView(R.id.swipe_refresh_layout)//下拉刷新控件
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.request_empty_iv)//数据为空的图标
    View mIvRequestEmpty;

    @InjectView(R.id.loaded_failure_retry_btn)//重试按钮
    View mBtnRetry;

    @InjectView(R.id.loading_pv)//加载进度条
    ProgressView mPvLoading;

    @InjectView(R.id.toolbar)//自定义顶部标题栏
    DefaultTitleView mToolbar;

    /**
     * Non-null from onCreate until onDestroy. Each presenter callback checks it, so a late
     * response does not update views.
     */
    private NewMerchantActivity mActivity;

    private CategoryListAdapter mAdapter;
    private NewMerchantPresenter mPresenter;
    /**
     * Number of the page last requested, starting at 1. It is the only page state shared by
     * refresh, load-more, retry and the success handler's choice between replacing and appending
     * rows.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_merchant);
        mActivity = this;

        mAdapter = new CategoryListAdapter(this, Glide.with(this));
        mAdapter.setOnItemClickListener(this);

        mRvMerchantList.setLayoutManager(new LinearLayoutManager(this));
        mRvMerchantList.setHasFixedSize(true);
        mRvMerchantList.setAdapter(mAdapter);
        mRvMerchantList.setOnRefreshEndListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mToolbar.setOnClickIconListener(this);

        // 初始化
        mPresenter = new NewMerchantPresenterImpl(this);
        // 请求数据
        mPresenter.getMerchantList(mPage, true);

    }

    @Override//下拉刷新
    public void onRefresh() {
        // Resetting to 1 makes the success handler clear the existing rows before adding the new
        // page.
        mPage = 1;
        mPresenter.getMerchantList(mPage, false);
    }

    @Override//上拉加载
    public void onEnd() {
        mAdapter.setFooterShown(true);
        // Incremented before the request; onGetMerchantError steps it back if the request fails.
        mPage++;
        mPresenter.getMerchantList(mPage, false);
    }

    @Override
    public void onGetMerchantSuccess(ListingMerchantsBean listingMerchantsBean) {
        if(mActivity != null){
            if(mSwipeRefreshLayout.getVisibility() == View.GONE){
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // For example, a refresh that returns no merchants clears the rows and shows the empty
            // icon, while an empty page 3 leaves both the rows and the icon as they were.
            if(mPage == 1){
                mAdapter.clearRows();
                if (listingMerchantsBean.getResult().getRows().size() == 0) {
                    mIvRequestEmpty.setVisibility(View.VISIBLE);
                } else {
                    mIvRequestEmpty.setVisibility(View.GONE);
                }
            }
            // Any non-empty page counts as having more. An empty page passes false to setLoading,
            // and this is the only place false is ever passed.
            boolean hasNext = listingMerchantsBean.getResult().getRows().size() > 0;
            if(hasNext){
                mAdapter.appendRows(listingMerchantsBean.getResult().getRows());
            }
            if(mRvMerchantList != null){
                mRvMerchantList.setLoading(hasNext);
            }
            if (mAdapter.isFooterShown()) {
                mAdapter.setFooterShown(false);
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override//商家数据加载失败
    public void onGetMerchantError() {
        if(mActivity != null) {
            // An error passes true to setLoading, the same value a non-empty page passes.
            mRvMerchantList.setLoading(true);
            if (mAdapter.isFooterShown()) {
                mAdapter.setFooterShown(false);
                // A shown footer marks a failed load-more, so only then is the page stepped back.
                // For example, a failing page 3 returns mPage to 2, and mPage never drops below 1.
                if (mPage > 1) {
                    mPage--;
                }
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override//网络错误
    public void onNetworkError() {
        if(mActivity != null) {
            // Reveals only the retry view; onClickRetry re-requests the current mPage with the
            // same flag as the first load.
            if(mBtnRetry.getVisibility() == View.GONE || mBtnRetry.getVisibility() == View.INVISIBLE){
                mBtnRetry.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
        if(mActivity != null){
            if(mPvLoading.getVisibility() == View.GONE || mPvLoading
                    .getVisibility() == View.INVISIBLE){
                mPvLoading.setVisibility(View.VISIBLE);
            }
            // GONE removes the refresh layout entirely. Only onGetMerchantSuccess makes it visible
            // again; the error callbacks leave it hidden.
            if(mSwipeRefreshLayout.getVisibility() == View.VISIBLE){
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
            if(mBtnRetry.getVisibility() == View.VISIBLE){
                mBtnRetry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if(mActivity != null){
            if(mPvLoading.getVisibility() == View.VISIBLE){
                mPvLoading.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.loaded_failure_retry_btn) //重试
    public void onClickRetry() {
        mPresenter.getMerchantList(mPage, true);
    }

    @Override //商家详情
    public void onItemClick(int position) {
        // The adapter position itself is passed on, not any data from the row at that position.
        BusinessDetailsActivity.launch(this, position);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewMerchantActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View v) {
        this.finish();
    }

    @Override
    public void onClickRightIcon(View v) {
    }

    @Override
    protected void onDestroy() {
        // mActivity is cleared after super.onDestroy, which turns any later presenter callbacks
        // into no-ops.
        super.onDestroy();
        mActivity = null;
    }
}
