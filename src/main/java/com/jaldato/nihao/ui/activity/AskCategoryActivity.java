/*
 * Ask-category screen that switches one list between two modes: browsing ask categories and
 * searching asks by keyword. The boolean searching picks the mode, and each mode keeps its own
 * adapter, presenter and page counter. Pull-to-refresh resets the current mode's page to 1, and
 * reaching the list end raises it by one and requests the next page. The presenters report back
 * through the view callbacks here, which fill or clear the adapters and switch between the
 * loading, empty, retry and list views.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AskCategoryBean;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.presenter.AskCategoryPresenter;
import com.jaldato.nihao.presenter.AskListPresenter;
import com.jaldato.nihao.presenter.impl.AskCategoryPresenterImpl;
import com.jaldato.nihao.presenter.impl.AskListPresenterImpl;
import com.jaldato.nihao.ui.adapter.AskCategoryAdapter;
import com.jaldato.nihao.ui.adapter.AskListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.AskCategoryView;
import com.jaldato.nihao.view.AskListView;

public class AskCategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnKeyListener,
        AskCategoryAdapter.OnItemClickListener, AskListAdapter.OnItemClickListener,
        DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener,
        AskCategoryView, AskListView {
    @InjectView(R.id.rvAskCategoryList)
    LoadMoreRecyclerView mRvAskCategoryList;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.loading_pv)
    ProgressView mPvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mBtnRetry;
    @InjectView(R.id.request_empty_iv)
    TextView mRequestEmptyIv;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.ask_home_select_city)
    TextView mTvSelectCity;
    @InjectView(R.id.ask_home_search_ask_list)
    EditText mEtSearchAskList;

    /**
     * Page counters start at 1. Page 1 results replace the adapter's items, and later pages are
     * appended.
     */
    private int homeAskPage = 1;
    boolean searching = false;
    int categoryPage = 1;
    private LocationPreferences locationPreferences;
    /**
     * Stays 0 until a city is chosen, and it is sent with every search request.
     */
    private int cityId;
    String searchKeyword;

    private AskCategoryPresenter askCategoryPresenter;
    private AskListPresenter askListPresenter;

    AskCategoryAdapter askCategoryAdapter;
    private AskListAdapter askListAdapter;

    /**
     * Request codes that let onActivityResult tell the city picker's result from the ask details
     * result.
     */
    private static final int cityRequestCode = 111;
    private static final int askDetailRequestCode = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        MyLog.e("WTF--->","AskCategoryActivity");
        locationPreferences = new LocationPreferences();

        askListPresenter = new AskListPresenterImpl(this);
        cityId = 0;
        mTvSelectCity.setText("Select City");

        mEtSearchAskList.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearchAskList.setOnKeyListener(this);
        // Only an empty box changes state here: it leaves search mode and puts the category
        // adapter back. Typing alone never starts a search; that waits for Enter in onKey. The
        // watcher reads askCategoryAdapter when it fires, after the field has been set further
        // down.
        mEtSearchAskList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                if (searchKeyword.length() == 0) {
                    searching = false;
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mRvAskCategoryList.setAdapter(askCategoryAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        askListAdapter = new AskListAdapter(this);
        askListAdapter.setOnItemClickListener(this);

        mToolbar.setOnClickIconListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRvAskCategoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvAskCategoryList.setHasFixedSize(true);
        // The list calls onEnd when scrolled to its end, and onEnd drives paging for both modes.
        mRvAskCategoryList.setOnRefreshEndListener(this);

        askCategoryAdapter = new AskCategoryAdapter(this);
        askCategoryAdapter.setOnItemClickListener(this);
        mRvAskCategoryList.setAdapter(askCategoryAdapter);

        askCategoryPresenter = new AskCategoryPresenterImpl(this);
        // The first load requests category page 1 with true; onClickRetry passes true again, while
        // refresh and paging pass false.
        askCategoryPresenter.getAskCategoryList(categoryPage, true);


    }

    @Override
    public void onRefresh() {
        // Refresh restarts whichever mode is active at page 1. For example, while searching it
        // reloads the first page of results for the current keyword and cityId.
        if (searching) {
            homeAskPage = 1;
            askListPresenter.initHomeAskList(homeAskPage, cityId, searchKeyword, false);
        } else {
            categoryPage = 1;
            askCategoryPresenter.getAskCategoryList(categoryPage, false);
        }

    }

    @Override
    public void onShowContent() {
        hideProgress();

        // Empty and non-empty states are judged by the search adapter's item count. When it has no
        // items, the list is hidden and the empty message is shown.
        if (askListAdapter.getItemCount() == 0) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRequestEmptyIv.setVisibility(View.VISIBLE);
        } else {
            askListAdapter.notifyDataSetChanged();

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            if (mRequestEmptyIv.getVisibility() == View.VISIBLE)
                mRequestEmptyIv.setVisibility(View.GONE);
        }
        // 如果下拉进度条还存在，就移除它
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetAskCategorySuccess(AskCategoryBean categoryBean) {
        // When rows arrive, the list is shown again in case a network error had hidden it.
        // setLoading receives whether this page had rows; for example, an empty page 3 passes
        // false.
        if (categoryPage == 1) {
            askCategoryAdapter.clearItems();
        }
        boolean isLoadMore = categoryBean.getResult().getRows().size() > 0;
        if (isLoadMore) {
            askCategoryAdapter.addItems(categoryBean.getResult().getRows());

            if (mSwipeRefreshLayout.getVisibility() == View.GONE)
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (mRvAskCategoryList != null)
            mRvAskCategoryList.setLoading(isLoadMore);

        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onGetAskCategoryError() {

    }

    @Override
    public void onGetAskListSuccess(AskListBean askListBean) {
        // Follows the same paging rule as categories: page 1 clears the asks and pages with rows
        // append. The load-more footer shown by onEnd is hidden once the page arrives.
        if (homeAskPage == 1) {
            askListAdapter.clearAsks();
        }
        boolean isLoadMore = askListBean.getResult().getRows().size() > 0;

        if (isLoadMore) {
            askListAdapter.addAsks(askListBean.getResult().getRows());
        }

        if (mRvAskCategoryList != null)
            mRvAskCategoryList.setLoading(isLoadMore);

        if (askListAdapter != null & askListAdapter.isFooterVisible())
            askListAdapter.setFooterVisible(false);
    }

    @Override
    public void onGetAskListError() {

    }

    @Override
    public void onGetHotAskListSuccess(AskListBean askListBean) {
        // Hot asks are set only when the response has rows; an empty response leaves the adapter's
        // hot asks untouched.
        if (askListBean.getResult().getRows().size() > 0) {
            askListAdapter.setHotAsks(askListBean.getResult().getRows());
        }
    }

    @Override
    public void onGetHotAskListError() {

    }

    @Override
    public void onNetworkError() {
        // A network error hides the list and shows the retry button, whose click reloads category
        // page 1.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitError() {
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Leaves only the spinner visible: the list, retry button and empty message are hidden
        // while a request runs.
        if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }

        if (mBtnRetry.getVisibility() == View.VISIBLE) {
            mBtnRetry.setVisibility(View.GONE);
        }
        if (mPvLoading.getVisibility() == View.GONE) {
            mPvLoading.setVisibility(View.VISIBLE);
        }
        if (mRequestEmptyIv.getVisibility() == View.VISIBLE)
            mRequestEmptyIv.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Also hides the load-more footers of both adapters, because either mode may have shown
        // one in onEnd.
        mPvLoading.setVisibility(View.GONE);
        if (askCategoryAdapter.isFooterVisible())
            askCategoryAdapter.setFooterVisible(false);
        if (askListAdapter.isFooterVisible())
            askListAdapter.setFooterVisible(false);
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Reloads category page 1 with the same flag as onCreate, whatever the searching flag
        // holds.
        categoryPage = 1;
        askCategoryPresenter.getAskCategoryList(categoryPage, true);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    public void onItemClick(int akcId, String akcName) {
        AskListActivity.start(this, akcId, akcName);
    }

    @OnClick(R.id.ask_home_select_city)
    public void onClickSelectCity() {
        SelectCityActivity.startForMode(this, cityRequestCode, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it is OK and the city text, search presenter and search
        // adapter exist. The city picker's choice is read from LocationPreferences, not from the
        // intent. The ask details screen returns an updated comment count and the list position it
        // belongs to, both defaulting to 0.
        if (resultCode == RESULT_OK && mTvSelectCity != null && askListPresenter != null && askListAdapter != null) {
            if (requestCode == cityRequestCode) {
                cityId = locationPreferences.getCityId();
                mTvSelectCity.setText(locationPreferences.getCityPinYin());
                MyLog.e("mCityId--->",""+cityId);
            } else if (requestCode == askDetailRequestCode) {
                int akiSumCmiCount = data.getIntExtra("akiSumCmiCount", 0);
                int askListPosition = data.getIntExtra("askListPosition", 0);
                // The entity is fetched by the view type at that position, so the count lands on
                // the row the details screen was opened from, as passed in onItemClick.
                askListAdapter.getEntity(askListAdapter.getItemViewType(askListPosition), askListPosition)
                        .setAki_sum_cmi_count(akiSumCmiCount);
                askListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (askCategoryPresenter != null)
            askCategoryPresenter.destroy();
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AskCategoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onEnd() {
        // Called at the list end: shows the active mode's footer, then requests the next page, for
        // example category page 2 after the first load.
        if (searching) {
            askListAdapter.setFooterVisible(true);
            homeAskPage++;
            askListPresenter.getHomeAskListByPage(cityId, searchKeyword, homeAskPage);
        } else {
            askCategoryAdapter.setFooterVisible(true);
            categoryPage++;
            askCategoryPresenter.getAskCategoryList(categoryPage, false);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key release is consumed; the press and all other keys return false so the
        // edit text handles them. An empty keyword keeps the current mode but still consumes the
        // release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searching = true;
                mRvAskCategoryList.setAdapter(askListAdapter);
                homeAskPage = 1;
                askListPresenter.initHomeAskList(homeAskPage, cityId, searchKeyword, true);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(int akiId, int itemPosition) {
        AskDetailsActivity.start(this,askDetailRequestCode,akiId,itemPosition);
    }
}
