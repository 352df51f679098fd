/*
 * Lists recommended merchants page by page, with pull-to-refresh, load-more at the end of the
 * list, an empty view and a retry button. onCreate sets up the adapter and list and asks the
 * presenter for page 1. onRefresh and onEnd request further pages. The presenter reports back
 * through onGetMerchantSuccess, onGetMerchantError, onNetworkError, showProgress and hideProgress.
 * The page counter and the pageFailed flag are shared by these calls, so a failed page is asked
 * for again instead of skipped. Every presenter callback checks that activity is still set before
 * touching views.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.presenter.RecommendMerchantPresenter;
import com.jaldato.nihao.presenter.impl.RecommendMerchantPresenterImpl;
import com.jaldato.nihao.ui.adapter.CategoryListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.NewMerchantView;

/**
 * 推荐商家列表页面
 */
public class MerchantRecommendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        CategoryListAdapter.OnCategoryListItemClickListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, NewMerchantView{
    @InjectView(R.id.rvMerchantList)
    LoadMoreRecyclerView mRvMerchantList;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.request_empty_iv)
    View mIvRequestEmpty;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mBtnRetry;
    @InjectView(R.id.loading_pv)
    ProgressView mPvLoading;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    private CategoryListAdapter adapter;
    private RecommendMerchantPresenter presenter;
    /**
     * Page for the next request. onRefresh resets it to 1, and onEnd advances it only when the
     * previous request did not fail.
     */
    private int page = 1;
    /**
     * True after the last request for the current page failed.
     */
    private boolean pageFailed;
    /**
     * activity 索引
     */
    private MerchantRecommendActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_recommend);
        Log.e("onCreate", "MerchantRecommendActivity");
        activity = this;
        adapter = new CategoryListAdapter(this, Glide.with(this));
        adapter.setOnItemClickListener(this);
        mRvMerchantList.setLayoutManager(new LinearLayoutManager(this));
        mRvMerchantList.setHasFixedSize(true);
        mRvMerchantList.setAdapter(adapter);
        mRvMerchantList.setOnRefreshEndListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mToolbar.setOnClickIconListener(this);

        presenter = new RecommendMerchantPresenterImpl(this);
        // The second argument is true here and in onClickRetry, and false from onRefresh and
        // onEnd.
        presenter.getMerchantList(page, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getMerchantList(page, false);
    }

    @Override
    public void onEnd() {
        adapter.setFooterShown(true);
        // When the last request failed, page is not advanced, so the same page is asked for again.
        // For example, if page 2 succeeds and page 3 fails, the next onEnd sends 3 again rather
        // than 4.
        if(!pageFailed) {
            page++;
        }
        presenter.getMerchantList(page, false);
    }

    @Override
    public void onGetMerchantSuccess(ListingMerchantsBean response) {
        pageFailed = false;
        boolean loadMore = true;
        if(activity != null) {
            // showProgress hides the swipe layout, so a successful response has to show it again.
            if(mSwipeRefreshLayout.getVisibility() == View.GONE) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            // Page 1 replaces the list and decides the empty view: zero rows shows it, and any
            // rows hide it.
            if(page == 1) {
                adapter.clearRows();
                if(response.getResult().getRows().size() == 0) {
                    mIvRequestEmpty.setVisibility(View.VISIBLE);
                } else {
                    mIvRequestEmpty.setVisibility(View.GONE);
                }
            }

            // An empty page appends nothing and passes false to setLoading. A page with rows
            // passes true.
            if(response.getResult().getRows().size() <= 0) {
                loadMore = false;
            }
            if(loadMore) {
                adapter.appendRows(response.getResult().getRows());
            }
            if(mRvMerchantList !=null){
                mRvMerchantList.setLoading(loadMore);
            }
            if(adapter.isFooterShown()) {
                adapter.setFooterShown(false);
            }
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onGetMerchantError() {
        pageFailed = true;
        if(activity != null) {
            // After an error, setLoading gets true and pageFailed is set, so the next onEnd
            // requests the same page again.
            mRvMerchantList.setLoading(true);
            if(adapter.isFooterShown()) {
                adapter.setFooterShown(false);
            }
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onNetworkError() {
        pageFailed = true;
        if(activity != null) {
            // A network failure only reveals the retry button. The footer and the refresh
            // indicator are left as they are.
            if(mBtnRetry.getVisibility() == View.GONE || mBtnRetry.getVisibility() == View.INVISIBLE) {
                mBtnRetry.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
        // Swaps the list for the spinner and hides the retry button. hideProgress only hides the
        // spinner, and the list comes back in onGetMerchantSuccess.
        if(activity != null) {
            if(mPvLoading.getVisibility() == View.GONE || mPvLoading.getVisibility() == View.INVISIBLE) {
                mPvLoading.setVisibility(View.VISIBLE);
            }
            if(mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
            if(mBtnRetry.getVisibility() == View.VISIBLE) {
                mBtnRetry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if(activity != null) {
            if(mPvLoading.getVisibility() == View.VISIBLE) {
                mPvLoading.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Retries with the current page, which onEnd does not move past a failed page.
        presenter.getMerchantList(page, true);
    }

    @Override
    public void onItemClick(int position) {
        BusinessDetailsActivity.launch(this, position);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MerchantRecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    protected void onDestroy() {
        // Clearing activity makes any presenter callbacks that arrive later skip their view
        // updates.
        activity = null;
        super.onDestroy();
    }
}
