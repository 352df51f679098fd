/*
 * List of likes with pull-to-refresh, paging on scroll, an empty state and a retry button.
 * Requests go through the presenter in pages of 20, and results return to onGetLikeListSuccess,
 * which clears the adapter on page 1 and appends rows. showProgress and hideProgress switch the
 * loading indicators on and off. resultCode records whether the last load succeeded, and it is
 * handed back to the caller when the screen closes by the back key or the left icon. The activity
 * field stops the view callbacks from acting after onDestroy.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NoReadLikesBean;
import com.jaldato.nihao.presenter.LikesPresenter;
import com.jaldato.nihao.presenter.impl.LikesPresenterImpl;
import com.jaldato.nihao.ui.adapter.LikesAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.LikesView;

/**
 * 赞列表页
 */
public class LikesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LikesAdapter.OnLikesclickListener, DefaultTitleView.OnClickIconListener,
        LoadMoreRecyclerView.OnRefreshEndListener, LikesView {

    @InjectView(R.id.toolbar) DefaultTitleView mToolBar;
    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.likes_list_rv) LoadMoreRecyclerView mListView;
    @InjectView(R.id.loading_pv) ProgressView pvLoading;
    private LikesAdapter likesAdapter;
    @InjectView(R.id.loaded_failure_retry_btn) View btnRetry;
    // 刷新页数
    private int pageIndex = 1;
    private LikesPresenter presenter;

    private int resultCode;// 0没来,1来了

    /**
     * Set in onCreate and nulled in onDestroy, so late view callbacks do nothing.
     */
    private LikesActivity activity;
    @InjectView(R.id.follow_request_empty_iv) ImageView mIvEmpty;
    @InjectView(R.id.follow_request_empty_tv) TextView mTvEmpty;
    @InjectView(R.id.follow_request_empty_ll) LinearLayout mLlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        activity = this;
        mToolBar.setOnClickIconListener(this);
        presenter = new LikesPresenterImpl(this);
        likesAdapter = new LikesAdapter(this, Glide.with(this));
        // 监听
        likesAdapter.setOnLikesClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置滑动控件
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // 设置动画加载
        mListView.setItemAnimator(new FadeInAnimator());
        // 改变动画加载时间
        mListView.getItemAnimator().setAddDuration(300L);
        mListView.getItemAnimator().setRemoveDuration(300L);
        mListView.setAdapter(likesAdapter);
        // 监听滑动到下面刷新
        mListView.setOnRefreshEndListener(this);
        // 设置为空时页面内容
        mIvEmpty.setImageResource(R.mipmap.ic_likes_no_result);
        mTvEmpty.setText(R.string.no_likes);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the current pageIndex with the same arguments as the first
                // load.
                presenter.getLikesList(pageIndex, 20, 0L);
            }
        });
        // 获取列表集合的body
        presenter.getLikesList(pageIndex, 20, 0L);
    }

    /**
     * Started for a result, so the caller receives resultCode when this screen closes.
     */
    public static void start(Activity mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, LikesActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClickLeftIcon(View view) {
        // Reports resultCode the same way onBackPressed does, so both exits tell the caller
        // whether the last load succeeded.
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @Override
    public void onRefresh() {
        // 刷新时获取列表集合的body
        pageIndex = 1;
        // The first load and retry pass 0L as the third argument, while refresh and paging pass
        // -1L.
        presenter.getLikesList(pageIndex, 20, -1L);
    }

    @Override
    public void onEnd() {
        // The footer is shown before the request, and hideProgress hides it once loading ends.
        likesAdapter.setFooterShown(true);
        // 加载时获取列表集合的body
        pageIndex++;
        // The index is advanced before the call, so page 1 becomes page 2 on the first scroll to
        // the end.
        presenter.getLikesList(pageIndex, 20, -1L);
    }

    @Override
    public void clickItem(int id) {
        DiscoverActivity.start(this, id);
    }

    @Override
    public void clickHeadImg(int id) {
        // 跳转到个人资料详情
        OtherUserInfoActivity.startForResultAtPosition(this, id, 0);
    }

    /**
     * 设置列表
     */
    @Override
    public void onGetLikeListSuccess(NoReadLikesBean likesBean) {
        if (null != activity) {
            // Any successful reply, even one without rows, sets the result to 1.
            resultCode = 1;
            if (likesBean != null && likesBean.getResult() != null && likesBean.getResult().getRows() != null) {
                // Page 1 replaces the list, so both a refresh and the first load start from an
                // empty adapter.
                if (pageIndex == 1) {
                    likesAdapter.clear();
                }

                boolean hasList = likesBean.getResult().getRows().size() > 0;
                if (hasList) {
                    mLlEmpty.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    likesAdapter.addLikes(likesBean.getResult().getRows());
                } else if (pageIndex == 1) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
                if (null != mListView) {
                    // Passes whether this page had rows to the list's loading state.
                    mListView.setLoading(hasList);
                }

            }
        }
    }

    @Override
    public void onGetLikeListError() {
        if (null != activity) {
            // A failed load reports 0 to the caller unless a later load succeeds.
            resultCode = 0;
        }
    }

    // 返回刷新列表的状态
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }

    /** 网络错误处理 */
    @Override
    public void onNetworkError() {
        if (null != activity) {
            resultCode = 0;
            // The retry button appears on a network error, and showProgress hides it again when
            // the next request starts.
            if (btnRetry.getVisibility() == View.GONE) {
                btnRetry.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
        if (null != activity) {
            if (pvLoading.getVisibility() == View.GONE) {
                pvLoading.setVisibility(View.VISIBLE);
            }
            if (btnRetry.getVisibility() == View.VISIBLE) {
                btnRetry.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void hideProgress() {
        if (null != activity) {
            // Ends every indicator a request may have started: the refresh spinner, the list
            // footer, the loading view and the retry button.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (likesAdapter.isFooterShown()) {
                likesAdapter.setFooterShown(false);
            }
            if (pvLoading.getVisibility() == View.VISIBLE) {
                pvLoading.setVisibility(View.GONE);
            }
            if (btnRetry.getVisibility() == View.VISIBLE) {
                btnRetry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // activity is cleared before teardown so callbacks arriving meanwhile skip UI work. The
        // presenter is then told to release through destory.
        activity = null;
        super.onDestroy();
        if (presenter != null) {
            presenter.destory();
        }
    }
}
