/*
 * Shows a merchant's comments as a paged list of 20 per request, with pull-to-refresh, load-more
 * at the end of the list and a retry button. onCreate reads the merchant id from the intent or
 * from saved state, wires up the views and asks the presenter for page 1. onRefresh resets the
 * page to 1, and onEnd advances it. The presenter answers through onGetCommentListSuccess or
 * onGetCommentListError, which close any active loading indicator and update the list, the empty
 * view and the retry button. The page counter and firstLoad are shared by all of these callbacks.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.presenter.BusinessDetailsPresenter;
import com.jaldato.nihao.presenter.impl.BusinessDetailsPresenterImpl;
import com.jaldato.nihao.ui.adapter.BusinessDetailsAdapter;
import com.jaldato.nihao.ui.adapter.MerchantCommentAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.BusinessDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论列表Activity
 */
public class MerchantCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BusinessDetailsAdapter.OnItemChildClickListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, BusinessDetailsView{
    /**
     * The same key is used for the start intent extra and for the saved-instance bundle, so the
     * merchant id survives recreation.
     */
    public static final String merchantIdExtra = "com.jaldato.nihao.merchantID";
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.recyclerView)
    LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;
    @InjectView(R.id.request_empty_iv)
    TextView mRequestEmptyIv;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;



    private MerchantCommentAdapter adapter;
    private BusinessDetailsPresenter presenter;
    private int merchantId;
    /**
     * Page number sent with the next request. It starts at 1, goes up in onEnd, and goes back down
     * in onGetCommentListError when a load-more fails.
     */
    private int page = 1;
    /**
     * Stays true until a response with at least one row arrives. While it is true, an empty result
     * shows the empty view and a failure shows the retry button.
     */
    private boolean firstLoad = true;

    /**
     * Set in onCreate and cleared in onDestroy. The BusinessDetailsView callbacks return early
     * once it is null.
     */
    private MerchantCommentListActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_comment_list);
        activity = this;
        ButterKnife.inject(this);
        if(savedInstanceState == null) {
            // A missing extra gives merchant id 0, which is still sent to the presenter.
            merchantId = getIntent().getIntExtra(merchantIdExtra, 0);
        } else {
            merchantId = savedInstanceState.getInt(merchantIdExtra);
        }

        mToolbar.setOnClickIconListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnRefreshEndListener(this);
        adapter = new MerchantCommentAdapter(this);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);

        presenter = new BusinessDetailsPresenterImpl(this);
        presenter.getMerchantCommentList(merchantId, page, 20);

        // The full-screen spinner stays visible until the first success, or until an error arrives
        // while firstLoad is still true.
        mLoadingPv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(merchantIdExtra, merchantId);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    /**
     * 启动评论列表Activity
     */
    public static void start(Context context, int merchantId) {
        Intent intent = new Intent(context, MerchantCommentListActivity.class);
        intent.putExtra(merchantIdExtra, merchantId);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so the success handler clears the adapter before adding
        // the new rows.
        page = 1;
        presenter.getMerchantCommentList(merchantId, page, 20);
    }

    @Override
    public void onEnd() {
        // Turns on the adapter's load-more state before asking for the next page. The callbacks
        // turn it off again and use it to tell a failed load-more from a failed refresh.
        adapter.setLoadMore(true);
        page++;
        presenter.getMerchantCommentList(merchantId, page, 20);
    }

    @Override
    public void onGetCommentListSuccess(CommentListBean response) {
        boolean loadMore = true;
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if(mLoadingPv.getVisibility() == View.VISIBLE) {
            mLoadingPv.setVisibility(View.GONE);
        }
        if(adapter.isLoadMore()) {
            adapter.setLoadMore(false);
        }

        if (firstLoad) {
            // Empty means a null result, null rows or zero rows. For example, a first response
            // with 0 rows shows the no-result drawable and text and leaves firstLoad true.
            if (response.getResult() == null || response.getResult().getRows() == null || response.getResult().getRows().size() <= 0) {
                mRequestEmptyIv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_search_no_result, 0, 0);
                mRequestEmptyIv.setText(R.string.no_result);
                mRequestEmptyIv.setVisibility(View.VISIBLE);
            } else {
                firstLoad = false;
                mRequestEmptyIv.setVisibility(View.GONE);
            }
        }

        // The adapter is cleared only on page 1, so a refresh replaces the list while later pages
        // append to it.
        if(page == 1) {
            adapter.clearComments();
        }
        if(response.getResult() == null || response.getResult().getRows() == null || response.getResult().getRows().size() <= 0) {
            loadMore = false;
        }
        if(loadMore) {
            adapter.addComments(response.getResult().getRows());
        }
        if(mRecyclerView !=null){
            // The row check decides the value given to setLoading: true after a page with rows,
            // false after an empty page.
            mRecyclerView.setLoading(loadMore);
        }
    }

    @Override
    public void onGetCommentListError() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (adapter.isLoadMore()) {
            adapter.setLoadMore(false);
            // Undoes the page++ from onEnd so the next load-more asks for the same page again. For
            // example, if page 3 fails, page goes back to 2 and the next onEnd asks for 3 again.
            page--;
        }
        if (firstLoad) {
            // Only while no rows have arrived does a failure replace the screen with the retry
            // button. Later failures leave the list as it is.
            mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
            mLoadingPv.setVisibility(View.GONE);
            mRequestEmptyIv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Puts the spinner back in place of the retry button and sends the request again with the
        // current page value.
        mLoadedFailureRetryBtn.setVisibility(View.GONE);
        mLoadingPv.setVisibility(View.VISIBLE);
        presenter.getMerchantCommentList(merchantId, page, 20);
    }

    @Override
    public void onCommentImageClick(int position, List<Pictures> pictures) {
        // The raw ArrayList cast assumes the adapter passes an ArrayList. Any other List type
        // throws ClassCastException here.
        LargePictureGalleryActivity.start(this, position, (ArrayList) pictures);
    }

    @Override
    public void onMoreCommentImageClick(List<Pictures> pictures) {
        MerchantCommentImageActivity.launch(this, (ArrayList) pictures);
    }

    @Override
    public void onAvatarClick(int position) {
        OtherUserInfoActivity.startAtPosition(this, position, 0);
    }

    @Override
    public void requestDetailsSuccess(BusinessDetailsBean bean) {
        // This BusinessDetailsView callback, like networkError, showProgress and hideProgress
        // below, does nothing beyond the null check. Only the comment-list callbacks change the
        // screen.
        if(activity == null) {
            return;
        }
    }

    @Override
    public void networkError() {
        if(activity == null) {
            return;
        }
    }

    @Override
    public void showProgress() {
        if(activity == null) {
            return;
        }
    }

    @Override
    public void hideProgress() {
        if(activity == null) {
            return;
        }
    }

    /**
     * This item-child callback and the three after it, along with onUserReviewClick, have empty
     * bodies, so clicks of these kinds do nothing on this screen.
     */
    @Override
    public void onItemTaxiPrintoutClick(BusinessDetailsBean item) {
    }

    @Override
    public void onUserReviewClick() {
    }

    @Override
    public void onItemCallPhoneClick(BusinessDetailsBean item) {
    }

    @Override
    public void onItemMapClick(BusinessDetailsBean item) {
    }

    @Override
    public void onItemMerchantDiscountClick() {
    }

    @Override
    protected void onDestroy() {
        // Clearing activity first makes any late BusinessDetailsView callbacks return early,
        // before the presenter's own onDestroy runs.
        activity = null;
        presenter.onDestroy();
        super.onDestroy();
    }
}
