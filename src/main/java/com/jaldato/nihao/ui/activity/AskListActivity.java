/*
 * Shows a paged list of asks for one category, filtered by an optional city and search keyword,
 * and delegates loading to an AskListPresenter that reports back through the AskListView
 * callbacks. The presenter is created in onCreate after the views are injected and the adapter is
 * attached. Pull-to-refresh, Enter in the search box, retry and the city picker all reset page to
 * 1. The end-of-list callback moves page forward, and the error callback moves it back. Two
 * broadcast receivers let other screens prepend a newly posted ask or remove a deleted one.
 * onDestroy unregisters both receivers.
 */
package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.presenter.AskListPresenter;
import com.jaldato.nihao.presenter.impl.AskListPresenterImpl;
import com.jaldato.nihao.ui.adapter.AskListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.AskListView;

public class AskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
                                                             View.OnKeyListener, AskListAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener,
                                                             LoadMoreRecyclerView.OnRefreshEndListener, AskListView {
    /**
     * 得到城市ID
     */
    public static final int REQUEST_SELECT_CITY = 0x6f;
    /**
     * This is the request code for AskDetailsActivity. onActivityResult uses it to tell a details
     * result apart from a city-picker result.
     */
    public static final int REQUEST_ASK_DETAILS = 0xde;
    public static final String EXTRA_CATEGORY_ID = "com.jaldato.nihao.categoryId";
    /**
     * This is the broadcast action that broadcastAskItem sends and PostAskBroadcastReceiver
     * listens for.
     */
    public static final String ACTION_POST_ASK = "com.jaldato.nihao.postAskBroadcastReceiverAction";
    public static final String EXTRA_ASK_LIST_ITEM = "com.jaldato.nihao.broadcastAskListItem";
    private static final String EXTRA_CATEGORY_TITLE = "com.jaldato.nihao.categoryTitle";
    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;
    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;
    @InjectView(R.id.etSearchAskList)
    EditText mEtSearchAskList;
    @InjectView(R.id.rvAskList)
    LoadMoreRecyclerView mRvAskList;
    @InjectView(R.id.tvCurrCity)
    TextView mTvCurrCity;
    @InjectView(R.id.rlAskListParent)
    LinearLayout mRlAskListParent;
    @InjectView(R.id.request_empty_iv)
    TextView mRequestEmptyIv;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    AskListPresenter presenter;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 问答话题ID
     */
    int categoryId;
    /**
     * cityId is 0 until the city picker returns. It is then read from LocationPreferences.
     */
    int cityId;
    /**
     * searchKeyword mirrors the search box text on every change. It becomes "" rather than null
     * once the user has typed and then cleared the box.
     */
    String searchKeyword = null;
    /**
     * page is the page index sent with each list request. A value of 1 means the next success
     * replaces the list instead of appending to it.
     */
    int page = 1;
    /**
     * isSearching records whether the content shown last came from a non-empty keyword. The text
     * watcher uses it to reload the unfiltered list only after a search.
     */
    boolean isSearching;
    private LocationPreferences locationPreferences;
    private AskListAdapter adapter;
    private PostAskBroadcastReceiver postAskReceiver;
    private String categoryTitle;
    private DeleteAskBroadcastReceiver deleteAskReceiver;

    /**
     * start launches this screen. categoryId is read back in onCreate, with 0 as the fallback when
     * it is missing.
     */
    public static void start(Context context, int categoryId, String categoryTitle) {
        Intent intent = new Intent(context, AskListActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_TITLE, categoryTitle);
        context.startActivity(intent);
    }

    /**
     * broadcastAskItem sends a parcelable row under ACTION_POST_ASK. Any live instance of this
     * activity then prepends the row to its list.
     */
    public static void broadcastAskItem(Context context, AskListBean.ResultEntity.RowsEntity askListItem) {
        Intent intent = new Intent(ACTION_POST_ASK);
        intent.putExtra(EXTRA_ASK_LIST_ITEM, askListItem);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_list);
        MyLog.e("WTF--->", "AskListActivity");
        ButterKnife.inject(this);
        // On a fresh launch the category comes from the intent. After recreation it comes from the
        // saved state, which onSaveInstanceState writes.
        if (savedInstanceState == null) {
            categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
            categoryTitle = getIntent().getStringExtra(EXTRA_CATEGORY_TITLE);
        } else {
            categoryId = savedInstanceState.getInt(EXTRA_CATEGORY_ID, 0);
            categoryTitle = getIntent().getStringExtra(EXTRA_CATEGORY_TITLE);
        }
        // The delete receiver is registered here on every create. onDestroy unregisters it without
        // a null check, so this call must keep running before any path that can reach onDestroy.
        registerDeleteReceiver();
        //显示“暂无数据” 同时显示添加按钮
        mRequestEmptyIv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_add_comment,
                                                                0, 0);
        mRequestEmptyIv.setText(R.string.add_new_ask);
        locationPreferences = new LocationPreferences();
        cityId = 0;
        mTvCurrCity.setText("Select City");
        mToolbar.setTitleText(categoryTitle);
        mToolbar.setOnClickIconListener(this);
        // Takes the window's content frame from the toolbar's root view and paints it white behind
        // the list.
        View view = mToolbar.getRootView().findViewById(android.R.id.content);
        if (null != view) {
            view.setBackgroundColor(0xFFFFFFFF);
        }
        //设置键盘右下角的搜索按钮生效 但是默认不是搜索键 需要在编号中添加  android:imeOptions="actionSearch"
        mEtSearchAskList.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearchAskList.setOnKeyListener(this);
        mEtSearchAskList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                // Example: the user searched "x", so onShowContent set isSearching to true.
                // Clearing the box makes searchKeyword empty, and the first unfiltered page is
                // requested again. Typing with no prior search triggers nothing here.
                if (isSearching && TextUtils.isEmpty(searchKeyword)) {
                    page = 1;
                    presenter.initAskList(page, categoryId, cityId, searchKeyword);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter = new AskListAdapter(this);
        adapter.setOnItemClickListener(this);
        mRvAskList.setLayoutManager(new LinearLayoutManager(this));
        mRvAskList.setAdapter(adapter);
        mRvAskList.setOnRefreshEndListener(this);
        //初始化下拉刷新的view，设置关联方法
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R
                .color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3, R.color
                                                            .swipe_refresh_scheme_color4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The null check guards against registering the post receiver twice for this instance.
        if (postAskReceiver == null) {
            postAskReceiver = new PostAskBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(ACTION_POST_ASK);
            registerReceiver(postAskReceiver, intentFilter);
        }
        presenter = new AskListPresenterImpl(this);
        // The first load uses page 1 and no keyword. The presenter answers through showProgress,
        // onShowContent and the success or error callbacks.
        presenter.initAskList(page, this.categoryId, this.cityId, null);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getAskListByPage(categoryId, cityId, searchKeyword, page);
    }

    @Override
    public void onEnd() {
        page++;
        adapter.setFooterVisible(true);
        presenter.getAskListByPage(categoryId, cityId, searchKeyword, page);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CATEGORY_ID, categoryId);
        outState.putString(EXTRA_CATEGORY_TITLE, categoryTitle);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //回车键 66
        final boolean isEnterEvent = keyCode == KeyEvent.KEYCODE_ENTER;
        final boolean isPressAction = event.getAction() == KeyEvent.ACTION_UP;
        // Only the key-up of Enter is acted on, so one press sends one request. Enter is consumed
        // even when the keyword is empty, while other keys, and the key-down of Enter, are passed
        // on.
        if (isEnterEvent && isPressAction) {
            if (!TextUtils.isEmpty(searchKeyword)) {
                page = 1;
                presenter.initAskList(page, categoryId, cityId, searchKeyword);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onShowContent() {
        hideProgress();
        if (adapter.getItemCount() == 0) {
            mRequestEmptyIv.setVisibility(View.VISIBLE);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mRequestEmptyIv.getVisibility() == View.VISIBLE) {
                mRequestEmptyIv.setVisibility(View.GONE);
            }
        }
        if (mRlAskListParent.getVisibility() == View.GONE) {
            mRlAskListParent.setVisibility(View.VISIBLE);
        }
        // This must run after the content is shown, so that the text watcher knows whether the
        // current list is a search result.
        isSearching = !TextUtils.isEmpty(searchKeyword);
    }

    @Override
    public void onGetAskListSuccess(AskListBean askListBean) {

        // On the first page the old rows are cleared before the new ones are added. On later pages
        // the rows are appended.
        if (page == 1) {
            adapter.clearAsks();
        }
        Boolean isAddSuccess = false;
        if (askListBean.getResult().getRows().size() > 0) {
            isAddSuccess = true;
            adapter.addAsks(askListBean.getResult().getRows());
        }
        if (mRvAskList != null) {
            // setLoading receives false when the page brought no rows and true when rows were
            // added. An empty page therefore signals the end of the data to the list view.
            mRvAskList.setLoading(isAddSuccess);
        }
        Boolean isVISIABLE = false;
        // The footer that onEnd turned on is turned off again once the page has arrived.
        if (adapter.isFooterVisible()) {
            isVISIABLE = true;
        }
        if (null != adapter & isVISIABLE) {
            adapter.setFooterVisible(false);
        }
    }

    @Override
    public void onGetAskListError() {
        //restore paging state
        if (page > 1) {
            page--;
        }
        if (mRvAskList != null) {
            // Passing true here is the same value a successful non-empty page gives, so the list
            // can trigger onEnd again.
            mRvAskList.setLoading(true);
        }
        if (null != adapter && adapter.isFooterVisible()) {
            adapter.setFooterVisible(false);
        }
    }

    @Override
    public void onGetHotAskListSuccess(AskListBean askListBean) {
        // Hot asks are handed to the adapter only when the response holds at least one row. An
        // empty result leaves the previous hot asks in place.
        if (askListBean.getResult().getRows().size() > 0) {
            adapter.setHotAsks(askListBean.getResult().getRows());
        }
    }

    @Override
    public void onGetHotAskListError() {
        //do nothing
    }

    @Override
    public void onNetworkError() {
        // Only the retry button is revealed here. Clicking it runs onClickRetry, which reloads
        // page 1 with the current filters.
        mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        if (mLoadingPv.getVisibility() == View.GONE) {
            mLoadingPv.setVisibility(View.VISIBLE);
        }
        if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
        if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
            mLoadedFailureRetryBtn.setVisibility(View.GONE);
        }
        if (mRequestEmptyIv.getVisibility() == View.VISIBLE) {
            mRequestEmptyIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingPv.getVisibility() == View.VISIBLE) {
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        page = 1;
        presenter.initAskList(page, categoryId, cityId, searchKeyword);
    }

    //Back Image Click
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    //Add Ask Iamge Click
    @Override
    public void onClickRightIcon(View view) {
        AskPostActivity.start(this, categoryId);
    }

    //City Select Text Click
    @OnClick(R.id.tvCurrCity)
    public void onClickSelectCity() {
        // The category is passed to SelectCityActivity along with REQUEST_SELECT_CITY and the
        // value 2. The chosen city comes back through LocationPreferences in onActivityResult.
        MyLog.e("mCategoryId--->>", "" + categoryId);
        SelectCityActivity.start(this, REQUEST_SELECT_CITY, 2, categoryId);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the screen closes. The back icon goes through here too, by
        // calling finish.
        Utils.hideKeyboard(this, mEtSearchAskList);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (postAskReceiver != null) {
            unregisterReceiver(postAskReceiver);
        }
        presenter.destroy();
        // The delete receiver is unregistered unconditionally, which relies on
        // registerDeleteReceiver having run in onCreate.
        unregisterReceiver(deleteAskReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int clickItemPosition, int topicId) {
        AskDetailsActivity.start(this, REQUEST_ASK_DETAILS, clickItemPosition, topicId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored. So are results that arrive before the views,
        // presenter and adapter exist.
        if (resultCode != RESULT_OK || null == mTvCurrCity || presenter == null || null ==
                adapter) {
            return;
        }
        if (requestCode == REQUEST_SELECT_CITY) {
            // The city id and its pinyin name are read from LocationPreferences rather than from
            // data, then the list reloads from page 1.
            cityId = locationPreferences.getAskCityId();
            mTvCurrCity.setText(locationPreferences.getAskCityPinYin());
            page = 1;
            presenter.initAskList(page, categoryId, cityId, searchKeyword);
        } else if (requestCode == REQUEST_ASK_DETAILS) {
            // The details screen returns the updated comment count and the list position. Both
            // default to 0 when absent.
            int akiSumCmiCount = data.getIntExtra("akiSumCmiCount", 0);
            int mPosition = data.getIntExtra("askListPosition", 0);
            // The entity is looked up by its view type at that position, its comment count is
            // overwritten, and the whole list is redrawn.
            adapter.getEntity(adapter.getItemViewType(mPosition), mPosition).setAki_sum_cmi_count
                    (akiSumCmiCount);
            adapter.notifyDataSetChanged();
        }
    }

    public void registerDeleteReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.jaldato.nihao.ui.activity" + "" +
                                                             ".DelAskBroadcastReceiver");
        deleteAskReceiver = new DeleteAskBroadcastReceiver();
        registerReceiver(deleteAskReceiver, intentFilter);
    }

    /**
     * Removes a deleted ask by position. When that empties the list, the empty prompt is shown
     * again.
     */
    public class DeleteAskBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // -2 is the sentinel for a missing position extra, and no removal happens in that
            // case.
            int postion = intent.getIntExtra("delete_position", -2);
            if (action.equals("com.jaldato.nihao.ui.activity.DelAskBroadcastReceiver")) {
                if (postion != -2 ) {
                    adapter.removeItem(postion);
                    if (adapter.getItemCount() == 0 && mRequestEmptyIv.getVisibility() == View
                            .GONE) {
                        mRequestEmptyIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Receives asks sent by broadcastAskItem and puts each one at the top of the list.
     */
    class PostAskBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null || intent == null) {
                return;
            }
            AskListBean.ResultEntity.RowsEntity item = intent.getParcelableExtra
                    (EXTRA_ASK_LIST_ITEM);
            if (item != null) {
                adapter.prependAsk(item);
                // onShowContent runs after the prepend so the empty prompt is hidden and the list
                // becomes visible, even if the list was empty before.
                onShowContent();
            }
        }
    }
}
