/*
 * Shows a city's events as a paged list. The city name comes from the intent extra set by start,
 * and each page is requested from ListingEventInteractorImpl. ResultBean and errorEvent then
 * update the adapter, the loading spinner, the empty image and the retry button. The page field
 * links requests to responses: pull-to-refresh resets it to 1, onEnd increments it, and ResultBean
 * checks page == 1 to decide whether old rows are replaced. activeActivity is nulled in onDestroy
 * so that callbacks arriving late leave the views alone.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingEventBean;
import com.jaldato.nihao.model.ListingEventInteractor;
import com.jaldato.nihao.model.impl.ListingEventInteractorImpl;
import com.jaldato.nihao.ui.adapter.ListingEventAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.view.ListingEventView;

public class ListingEventActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, ListingEventView {
    @InjectView(R.id.loaded_failure_retry_btn) TextView mTvError;
    @InjectView(R.id.event_list_null) ImageView mTvNullEvent;
    @InjectView(R.id.load_more_rv) LoadMoreRecyclerView mRecyclerView;
    @InjectView(R.id.load_more_sw) SwipeRefreshLayout mLayout;
    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
    @InjectView(R.id.loading_pv) ProgressView mLoadingView;

    /**
     * Points to this activity between onCreate and onDestroy; the callbacks check it so they skip
     * view work after destruction.
     */
    private ListingEventActivity activeActivity;
    private ListingEventInteractor interactor;
    private ListingEventAdapter adapter;
    private String cityName;
    /**
     * The page number is 1-based; errorEvent resets it to 1.
     */
    private int page = 1;
    /**
     * Given to mRecyclerView.setLoading at the end of each successful ResultBean.
     */
    private boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_event);
        activeActivity = this;
        init();
    }


    /**
     * Order matters: the views and the interactor must exist, and cityName must be read, before
     * loadEvents sends the first request.
     */
    private void init() {
        initViews();
        initPresenter();
        bindListeners();
        readCityName();
        loadEvents();
    }

    private void initViews() {
        // The interactor is given this activity, which implements the ListingEventView callbacks
        // defined below.
        interactor = new ListingEventInteractorImpl(ListingEventActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置增加或删除条目的动画
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        // The item animator durations are in milliseconds, so rows fade in and out over 0.3 s.
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        // 设置下拉刷新的颜色
        mLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        adapter = new ListingEventAdapter(ListingEventActivity.this, Glide.with(ListingEventActivity.this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initPresenter() {

    }

    private void bindListeners() {
        mToolbar.setOnClickIconListener(this);
        mLayout.setOnRefreshListener(this);
    }


    private void readCityName() {
        // cityName is null when the extra is absent, and it is passed unchanged to every request.
        cityName = getIntent().getStringExtra("city_name");
    }

    private void loadEvents() {
        // Only this path shows the full-screen spinner; onRefresh and onEnd rely on the swipe
        // indicator or the adapter footer instead.
        mLoadingView.setVisibility(View.VISIBLE);
        interactor.get_EventJson(cityName, page);
    }


    @Override
    public void ResultBean(ListingEventBean listingEventBean) {
        if (activeActivity != null) {
            mLoadingView.setVisibility(View.GONE);
            mTvError.setVisibility(View.GONE);
            mLayout.setRefreshing(false);
            // A null bean or result leaves the list untouched, but the spinner, error view and
            // refresh indicator have already been cleared above.
            if (listingEventBean != null && listingEventBean.getResult() != null) {
                // The first page replaces whatever rows are already in the adapter, whether they
                // came from a refresh or a retry.
                if (page == 1) {
                    adapter.clearEvents();
                    // An empty first page shows the empty image and stops paging.
                    if (listingEventBean.getResult().getRows().size() == 0) {
                        hasMore = false;
                        mTvNullEvent.setVisibility(View.VISIBLE);
                    }
                }
                if (listingEventBean.getResult().getRows().size() > 0) {
                    mTvNullEvent.setVisibility(View.INVISIBLE);
                    adapter.addEvents(listingEventBean.getResult().getRows());
                    hasMore = true;

                    // A page shorter than 20 rows is treated as the last one. For example, 20 rows
                    // keep hasMore true, while 12 rows turn the footer off and set hasMore false.
                    if (listingEventBean.getResult().getRows().size() < 20) {
                        adapter.setLoadMore(false);
                        hasMore = false;
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter.isLoadMore()) {
                        adapter.setLoadMore(false);
                    }
                    hasMore = false;
                }
                mRecyclerView.setLoading(hasMore);
            }
        }
    }

    @Override
    public void errorEvent() {
        // On failure the list is emptied and page returns to 1, so a retry starts over from the
        // first page.
        if (activeActivity != null) {
            adapter.clearEvents();
            adapter.notifyDataSetChanged();
            page = 1;
            mLayout.setRefreshing(false);
            mLoadingView.setVisibility(View.GONE);
            mTvError.setVisibility(View.VISIBLE);
        }
    }

    //左侧按钮点击事件处理——返回
    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    //右侧按钮点击事件处理——创建活动
    @Override
    public void onClickRightIcon(View v) {
        CreateEventActivity.startCreateEvent(this);
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Old rows stay visible until the response arrives; ResultBean clears them because page is
        // 1.
        interactor.get_EventJson(cityName, page);
    }

    @Override
    public void onEnd() {
        // The footer is shown and page is advanced before the request; for example, page 2 becomes
        // 3 and the request asks for page 3.
        adapter.setLoadMore(true);
        page += 1;
        interactor.get_EventJson(cityName, page);
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onRetryClick() {
        mTvError.setVisibility(View.GONE);
        // Requests the current page again; after errorEvent that page is 1.
        loadEvents();
    }


    /**
     * 静态的启动本类的方法.
     */
    public final static void start(Activity activity, String cityName) {
        Intent intent = new Intent(activity, ListingEventActivity.class);
        // The key "city_name" must match the one read in readCityName.
        intent.putExtra("city_name", cityName);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that any response arriving afterwards is ignored.
        activeActivity = null;
        super.onDestroy();
    }
}
