/*
 * Shows the merchants of one category as a paged, filterable list. The category id and name come
 * from the start intent or, after recreation, from saved state, and the name is shown in the title
 * and the drop-down menu. CategoryListPresenterImpl first loads the filter conditions together
 * with page 1. After that, refresh, end of list, a filter choice and retry each call requestList
 * with the current page and filter fields. Results come back through the CategoryListView
 * callbacks. A response received while page is 1 replaces the rows, and a failed later page rolls
 * page back by one.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.presenter.CategoryListPresenter;
import com.jaldato.nihao.presenter.impl.CategoryListPresenterImpl;
import com.jaldato.nihao.ui.adapter.CategoryListAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.dropdownmenu.DropDownMenu;
import com.jaldato.nihao.view.CategoryListView;

public class ListingMerchantListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        CategoryListAdapter.OnCategoryListItemClickListener, DefaultTitleView.OnClickIconListener,
        LoadMoreRecyclerView.OnRefreshEndListener, DropDownMenu.OnSelectQueryConditionListener, CategoryListView {
    /**
     * Both keys serve as intent extras and as saved-state keys, so start, onCreate and
     * onSaveInstanceState stay consistent.
     */
    public static final String EXTRA_CATEGORY_ID = "com.jaldato.nihao.categoryId";
    public static final String EXTRA_CATEGORY_NAME = "com.jaldato.nihao.categoryName";
    /**
     * 分类id
     */
    private int categoryId;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * RecyclerView的adapter
     */
    private CategoryListAdapter adapter;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 排序类型
     */
    private int sortType = 0;
    /**
     * 行政区筛选id,默认为0
     */
    private int districtId = 0;
    /**
     * 行政区--商圈筛选id,默认为0
     */
    private int areaId = 0;
    /**
     * 特色、菜系、风格筛选name,默认为null
     */
    private String filterName = null;
    /**
     * 消费水平,默认为0
     */
    private int level = 0;
    /**
     * 特色、菜系、风格筛选order,默认为0
     */
    private int filterOrder = 0;

    /**
     * listing Merchant list presenter
     */
    private CategoryListPresenter presenter;
    /**
     * 该activity对象
     */
    private ListingMerchantListActivity activeActivity;

    //控件相关属性
    @InjectView(R.id.restaurants_list_rv) LoadMoreRecyclerView rvCategoryList;
    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.loading_pv) ProgressView pvLoading;
    @InjectView(R.id.loaded_failure_retry_btn) View btnRetry;
    @InjectView(R.id.title_view) DefaultTitleView titleView;
    @InjectView(R.id.category_drop_down_menu) DropDownMenu dropDownMenu;
    @InjectView(R.id.request_empty_iv) TextView ivRequestEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        activeActivity = this;
        // A null bundle means a fresh launch, so the values come from the intent; otherwise they
        // are restored from onSaveInstanceState.
        if (savedInstanceState == null) {
            // categoryId falls back to 0 when the extra is missing.
            categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
            categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        } else {
            categoryId = savedInstanceState.getInt(EXTRA_CATEGORY_ID, 0);
            categoryName = savedInstanceState.getString(EXTRA_CATEGORY_NAME);
        }
        // The empty-state TextView shows an image above its text and stays hidden until a first
        // page comes back empty.
        ivRequestEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_not_find_merchant, 0, 0);
        ivRequestEmpty.setText(R.string.listing_merchant_not_find_list);

        // When categoryName is null, the title and the menu keep their layout defaults.
        if (categoryName != null) {
            titleView.setTitleText(categoryName);
            dropDownMenu.setRightViewText(categoryName);
        }

        titleView.setOnClickIconListener(this);
        dropDownMenu.setSelectQueryConditionListener(this);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, Glide.with(this));
        adapter.setOnItemClickListener(this);
        rvCategoryList.setAdapter(adapter);
        rvCategoryList.setOnRefreshEndListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_scheme_color1,
                R.color.swipe_refresh_scheme_color2, R.color.swipe_refresh_scheme_color3,
                R.color.swipe_refresh_scheme_color4);
        swipeRefreshLayout.setOnRefreshListener(this);

        presenter = new CategoryListPresenterImpl(this);
        // The first request uses the default sort 0 and the default district, area, level and
        // filter values.
        presenter.requestConditionAndList(page, categoryId, sortType);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A refresh keeps the current filters and passes false as the last argument, where filter
        // changes and retry pass true.
        presenter.requestList(page, categoryId, districtId, areaId, sortType, level, filterName, filterOrder, null,
                false);
    }

    @Override
    public void onEnd() {
        // page is advanced before the request, and listNetworkError moves it back if the request
        // fails.
        adapter.setFooterShown(true);
        page += 1;
        presenter.requestList(page, categoryId, districtId, areaId, sortType, level, filterName, filterOrder, null,
                false);
    }

    @Override
    public void requestCategoryListSuccess(ListingMerchantsBean listingMerchantsBean) {
        if (activeActivity != null) {
            // Only the first page clears the rows and decides whether the empty view is shown.
            if (page == 1) {
                adapter.clearRows();
                if (listingMerchantsBean.getResult().getRows().size() == 0) {
                    ivRequestEmpty.setVisibility(View.VISIBLE);
                } else {
                    ivRequestEmpty.setVisibility(View.GONE);
                }
            }
            // An empty page passes false to setLoading, so paging stops; a page with rows passes
            // true.
            boolean hasRows = listingMerchantsBean.getResult().getRows().size() > 0;
            if (hasRows) {
                adapter.appendRows(listingMerchantsBean.getResult().getRows());
            }
            if (rvCategoryList != null) {
                rvCategoryList.setLoading(hasRows);
            }
            // Once any response arrives, the load-more footer and the swipe indicator are both
            // turned off.
            if (adapter.isFooterShown()) {
                adapter.setFooterShown(false);
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void requestQueryConditionSuccess(QueryConditionBean queryConditionBean) {
        // A null condition bean leaves the menu data unchanged.
        if (activeActivity != null && queryConditionBean != null) {
            dropDownMenu.setMenuListData(queryConditionBean.getResult());
        }
    }

    @Override
    public void networkError() {
        // This only reveals the retry button; hiding the progress view is left to the other
        // callbacks.
        if (activeActivity != null && (btnRetry.getVisibility() == View.GONE ||
                btnRetry.getVisibility() == View.INVISIBLE)) {
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void listNetworkError() {
        if (activeActivity != null) {
            // Undoes the increment made in onEnd. For example, if page 3 fails, page goes back to
            // 2 and the next onEnd asks for page 3 again; page 1 is never lowered.
            if (page > 1) {
                page -= 1;
            }
            // Loading is re-enabled after a failure so that paging can be tried again.
            rvCategoryList.setLoading(true);
            if (adapter.isFooterShown()) {
                adapter.setFooterShown(false);
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showContentView() {
        if (activeActivity != null) {
            hideProgress();

            // The list and the menu are hidden by showProgress, so they are made visible again
            // here after the spinner is hidden.
            if (swipeRefreshLayout.getVisibility() == View.GONE ||
                    swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            if (dropDownMenu.getVisibility() == View.GONE ||
                    dropDownMenu.getVisibility() == View.INVISIBLE) {
                dropDownMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
        // Shows the spinner and hides the list, the retry button and the empty view, so that only
        // one state is visible at a time.
        if (activeActivity != null) {
            if (pvLoading.getVisibility() == View.GONE ||
                    pvLoading.getVisibility() == View.INVISIBLE) {
                pvLoading.setVisibility(View.VISIBLE);
            }
            if (swipeRefreshLayout.getVisibility() == View.VISIBLE) {
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            if (btnRetry.getVisibility() == View.VISIBLE) {
                btnRetry.setVisibility(View.GONE);
            }
            if (ivRequestEmpty.getVisibility() == View.VISIBLE) {
                ivRequestEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (activeActivity != null && pvLoading.getVisibility() == View.VISIBLE) {
            pvLoading.setVisibility(View.GONE);
        }
    }

    //left button
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    //right button
    @Override
    public void onClickRightIcon(View view) {
        ListingMerchantSearchActivity.start(this,categoryId);
    }

    @Override
    protected void onDestroy() {
        // activeActivity is cleared before super.onDestroy so late callbacks are ignored; the
        // presenter is then notified.
        activeActivity = null;
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onSelectCondition(int sort, int district_area_price, String filterName, int districtId, int areaId,
                                  int filterOrder) {
        // A new filter always restarts from page 1, and that response replaces the current rows.
        page = 1;
        // The sort value is stored as its absolute value; for example, -2 becomes 2.
        this.sortType = Math.abs(sort);
        this.areaId = areaId;
        //消费水平筛选条件
        this.level = district_area_price;
        this.districtId = districtId;
        this.filterName = filterName;
        this.filterOrder = filterOrder;
        presenter.requestList(page, categoryId, this.districtId, this.areaId, this.sortType, this.level, this
                .filterName, this.filterOrder, null, true);
    }

    /**
     * 重试按钮
     */
    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Requests the current page again with the current filters.
        presenter.requestList(page, categoryId, districtId, areaId, sortType, level, filterName, filterOrder, null,
                true);
    }

    @Override
    public void onItemClick(int businessId) {
        BusinessDetailsActivity.launch(this, businessId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the category so that onCreate can restore it when savedInstanceState is not null.
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CATEGORY_ID, categoryId);
        outState.putString(EXTRA_CATEGORY_NAME, categoryName);
    }

    /**
     * Launches this activity with the category id and name stored under the same keys that
     * onCreate reads.
     */
    public static void start(Context context, int categoryId, String categoryName) {
        Intent intent = new Intent(context, ListingMerchantListActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }
}
