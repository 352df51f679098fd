/*
 * Searches news by keyword and lists the results page by page. Tapping the title bar's right
 * action or pulling to refresh asks the presenter for page 1, and reaching the list's end asks for
 * the next page. Results come back through onGetNewsListSuccess, which fills the adapter and
 * decides from the row count whether more pages remain. page, searchKeyword and hasMore are shared
 * between these paths.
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
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.presenter.NewsSearchPresenter;
import com.jaldato.nihao.presenter.impl.NewsSearchPresenterImpl;
import com.jaldato.nihao.ui.adapter.HomeNewListAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.SearchTitleView;
import com.jaldato.nihao.view.NewsSearchView;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HomeNewListAdapter.OnItemClickListener,
        LoadMoreRecyclerView.OnRefreshEndListener, SearchTitleView.OnClickListener, NewsSearchView {

    @InjectView(R.id.toolbar)
    SearchTitleView mToolBar;

    @InjectView(R.id.load_more_rv)
    LoadMoreRecyclerView mRvlist;
    @InjectView(R.id.request_empty_iv)
    View ivRequestEmpty;
    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;
    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;
    @InjectView(R.id.follow_request_empty_iv)
    ImageView mIvEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmpty;
    @InjectView(R.id.load_more_sw)
    SwipeRefreshLayout mMoreSw;

    private NewsSearchPresenter presenter;

    private HomeNewListAdapter newsAdapter;
    private boolean hasMore = true;
    /**
     * Set in onCreate and cleared in onDestroy; results that arrive after destruction see null and
     * are ignored.
     */
    private NewsSearchActivity activity;

    private String searchKeyword;
    /**
     * 1-based page number, reset to 1 for each new search or refresh and advanced by one for each
     * load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_news);
        activity = this;
        initViews();
    }

    private void initViews() {
        // initAdapter comes first because it creates newsAdapter and sets the layout manager that
        // initRecyclerView relies on, and it creates the presenter that the listeners will call.
        initAdapter();
        initListeners();
        initRecyclerView();
        initExtras();
    }

    private void initAdapter() {
        newsAdapter = new HomeNewListAdapter(this, Glide.with(this));

        newsAdapter.setOnItemClickListener(this);
        mRvlist.setLayoutManager(new LinearLayoutManager(this));

        mRvlist.setItemAnimator(new FadeInAnimator());
        mRvlist.getItemAnimator().setAddDuration(300L);
        mRvlist.getItemAnimator().setRemoveDuration(300L);

        mMoreSw.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);

        presenter = new NewsSearchPresenterImpl(this);
    }

    private void initListeners() {
        mToolBar.setOnClickListener(this);
        mMoreSw.setOnRefreshListener(this);
        mRvlist.setOnRefreshEndListener(this);
    }

    private void initRecyclerView() {
        mRvlist.setAdapter(newsAdapter);
    }

    private void initExtras() {

    }

    @Override
    public void onGetNewsListSuccess(HomeNewsBean mHomeNewsBean) {
        // A null rows list only stops the refresh spinner and leaves the list and the loading flag
        // as they were.
        if (activity != null) {
            mMoreSw.setRefreshing(false);

            if (mHomeNewsBean.getResult().getRows() != null) {
                // On page 1 the old results are cleared first, and an empty first page shows the
                // empty-state layout.
                if (page == 1) {
                    newsAdapter.clear();
                    if (mHomeNewsBean.getResult().getRows().size() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                        hasMore = false;
                    }
                }
                // A page of 20 rows keeps hasMore true so loading continues on scroll; a page of 7
                // hides the footer and stops further loads.
                if (mHomeNewsBean.getResult().getRows().size() > 0) {
                    mLlEmpty.setVisibility(View.GONE);
                    newsAdapter.addItems(mHomeNewsBean.getResult().getRows());
                    hasMore = true;
                    // fewer rows than a full page means there is nothing more to load
                    if (mHomeNewsBean.getResult().getRows().size() < 20) {
                        newsAdapter.setFooterShown(false);
                        hasMore = false;
                    }
                    newsAdapter.notifyDataSetChanged();
                } else {
                    // With zero rows, on any page, the empty-state layout is shown, the footer is
                    // hidden if it was shown, and hasMore is cleared.
                    mLlEmpty.setVisibility(View.VISIBLE);
                    if (newsAdapter.isFooterShown()) {
                        newsAdapter.setFooterShown(false);
                    }
                    hasMore = false;
                }
                // The list's loading flag follows hasMore after every non-null result.
                mRvlist.setLoading(hasMore);
            }
        }
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        page = 1;
        // Stores the keyword so onRefresh and onEnd repeat the same search for later pages.
        searchKeyword = mToolBar.getSearchText();
        presenter.getNewsResultList(page, searchKeyword);
    }

    @Override
    public void onRefresh() {
        // Reuses the searchKeyword stored by the last onClickRight.
        page = 1;
        presenter.getNewsResultList(page, searchKeyword);
    }

    @Override
    public void onEnd() {
        // The footer is shown before page is advanced; after page 1, this asks for page 2 with the
        // same keyword.
        newsAdapter.setFooterShown(true);
        page++;
        presenter.getNewsResultList(page, searchKeyword);
    }

    @Override
    public void onItemClick(HomeNewsBean.ResultEntity.RowsEntity entity, int position) {
        // Opens the detail screen for a result and passes the row's list position along.
        NewsDetailActivity.startForResult(this, entity, position);
    }

    @Override
    public void onClickImage(int position, List<Pictures> picturesList) {
        LargePictureGalleryActivity.start(this, position, (ArrayList) picturesList);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewsSearchActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
