/*
 * Shows a paged, filterable list of merchants for one category, with a drop-down of query
 * conditions above it. onCreateView binds the views, sets up the adapter and asks the presenter
 * for both the conditions and the first page. The presenter answers through the CategoryListView
 * callbacks for success, errors and progress. pageNo and the filter fields are shared state:
 * reaching the end of the list raises pageNo, a refresh or a new condition sets it back to 1, and
 * every request sends the current filters. The top-button listener arrives from newInstance
 * through a static field, and onDestroy clears that field only if this instance still owns it.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.presenter.CategoryListPresenter;
import com.jaldato.nihao.presenter.impl.CategoryListPresenterImpl;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.ui.adapter.CategoryListAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.ui.view.dropdownmenu.DropDownMenu;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.CategoryListView;
import com.lzy.ui.HeaderViewPagerLayout;

public class ListingMerchantListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        CategoryListAdapter.OnCategoryListItemClickListener, LoadMoreRecyclerView.OnRefreshEndListener,
        DropDownMenu.OnSelectQueryConditionListener, CategoryListView ,HeaderViewPagerLayout.ScrollableContainer{

    /**
     * Read from the arguments in onCreate; it is -1 when the argument is missing.
     */
    private int categoryId;
    private String categoryName;

    @InjectView(R.id.restaurants_list_rv)
    LoadMoreRecyclerView rvCategoryList;
    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;
    @InjectView(R.id.category_drop_down_menu)
    DropDownMenu dropDownMenu;
    @InjectView(R.id.request_empty_iv)
    TextView ivRequestEmpty;

    private CategoryListAdapter adapter;
    private CategoryListPresenter presenter;
    /**
     * Page number of the next request, counting from 1. The answer for page 1 replaces the rows,
     * and any later page is appended.
     */
    private int pageNo = 1;
    /**
     * The filter fields start at 0, and district starts at null, until onSelectCondition stores
     * the menu's choice.
     */
    private int firstLevelId = 0;
    private int secondLevelId = 0;
    private int thirdLevelId = 0;
    private String district = null;
    private int bidId = 0;
    private int sortingId = 0;
    /**
     * Static handoff, because a listener can't be put in the Bundle. newInstance writes it and
     * onCreate copies it, so the newest newInstance call wins.
     */
    private static DropDownMenu.OnClickTopButtonListener clickTopButtonListener;
    private DropDownMenu.OnClickTopButtonListener topButtonListener;

    /**
     * Name and id go into the arguments so they survive re-creation. Only the listener goes
     * through the static field.
     */
    public static ListingMerchantListFragment newInstance(String categoryName, int categoryId,DropDownMenu.OnClickTopButtonListener listener){
        ListingMerchantListFragment fragment = new ListingMerchantListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.jaldato.nihao.categoryName",categoryName);
        bundle.putInt("com.jaldato.nihao.categoryId",categoryId);
        fragment.setArguments(bundle);
        clickTopButtonListener = listener;
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, so the fragment has to be built through newInstance
        // or be given the same two keys.
        categoryName = getArguments().getString("com.jaldato.nihao.categoryName");
        categoryId = getArguments().getInt("com.jaldato.nihao.categoryId", -1);
        // A fragment the manager restores was not made by newInstance; its host takes the taps.
        topButtonListener = savedInstanceState == null ? clickTopButtonListener
                : (DropDownMenu.OnClickTopButtonListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_merchant_list, container, false);
        ButterKnife.inject(this, rootView);

        // The second slot of left, top, right, bottom is top, so the not-found icon sits above the
        // text.
        ivRequestEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_not_find_merchant, 0, 0);
        ivRequestEmpty.setText(R.string.listing_merchant_not_find_list);
        dropDownMenu.setSelectQueryConditionListener(this);
        // May pass null when the static field was never set or was already cleared.
        dropDownMenu.setClickTopButtonListener(topButtonListener);
        dropDownMenu.setRightViewText(getResources().getString(R.string.category));

        rvCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CategoryListAdapter(getActivity(), Glide.with(this));
        adapter.setOnItemClickListener(this);
        rvCategoryList.setAdapter(adapter);
        rvCategoryList.setOnRefreshEndListener(this);

        presenter = new CategoryListPresenterImpl(this);
        // The first load asks for conditions and page 1 together, with every filter still at its
        // starting value.
        presenter.requestConditionAndList(pageNo, categoryId, firstLevelId);

        return rootView;
    }

    @Override
    public void requestCategoryListSuccess(ListingMerchantsBean listingMerchantsBean) {
        boolean isNotHandlerFailure = false;

        if (pageNo == 1) {
            adapter.clearRows();
            if (listingMerchantsBean.getResult().getRows().size() == 0) {
                ivRequestEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (listingMerchantsBean.getResult().getRows().size() > 0) {
            isNotHandlerFailure = true;
            adapter.appendRows(listingMerchantsBean.getResult().getRows());
        }
        // Null-checked because the bound field may already be cleared when the answer arrives.
        if (rvCategoryList != null)
            rvCategoryList.setLoading(isNotHandlerFailure);
        if (adapter.isFooterShown()) {
            adapter.setFooterShown(false);
        }
    }


    @Override
    public void requestQueryConditionSuccess(QueryConditionBean queryConditionBean) {
        // Ignored when the result is null or the menu field is cleared.
        if (queryConditionBean != null && dropDownMenu != null) {
            dropDownMenu.setMenuListData(queryConditionBean.getResult());
        }
    }

    @Override
    public void networkError() {
        // Only brings the retry view up. The spinner is left to hideProgress.
        if (btnRetry != null)
            if (btnRetry.getVisibility() == View.GONE || btnRetry.getVisibility() == View.INVISIBLE) {
                btnRetry.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void listNetworkError() {
        // A failed page fetch passes true to setLoading, the same value as a page that brought
        // rows, and it also hides the footer.
        rvCategoryList.setLoading(true);
        if (adapter.isFooterShown()) {
            adapter.setFooterShown(false);
        }
    }

    @Override
    public void showContentView() {
        // Content is ready: the spinner goes away and the condition menu becomes visible.
        hideProgress();
        if (dropDownMenu.getVisibility() == View.GONE || dropDownMenu.getVisibility() == View.INVISIBLE) {
            dropDownMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        // Starting a load hides the retry and empty views, so only the spinner shows.
        if (pvLoading.getVisibility() == View.GONE || pvLoading.getVisibility() == View.INVISIBLE) {
            pvLoading.setVisibility(View.VISIBLE);
        }
        if (btnRetry.getVisibility() == View.VISIBLE) {
            btnRetry.setVisibility(View.GONE);
        }
        if (ivRequestEmpty.getVisibility() == View.VISIBLE) {
            ivRequestEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideProgress() {
        if (pvLoading != null) {
            if (pvLoading.getVisibility() == View.VISIBLE) {
                pvLoading.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Retries with the current page and filters. The last argument is true here and in
        // onSelectCondition, and false for paging and refresh.
        presenter.requestList(pageNo, categoryId, secondLevelId, thirdLevelId, firstLevelId, bidId, district, sortingId, null, true);
    }


    @Override
    public void onItemClick(int position) {
        // Passes the adapter position to the details screen.
        BusinessDetailsActivity.launch(getActivity(),position);
    }

    @Override
    public void onEnd() {
        // The footer is shown before the request, so it is visible while the next page loads. For
        // example, after page 2 this asks for page 3.
        adapter.setFooterShown(true);
        pageNo++;
        presenter.requestList(pageNo, categoryId, secondLevelId, thirdLevelId, firstLevelId, bidId, district, sortingId, null, false);
    }

    @Override
    public void onRefresh() {
        // A refresh keeps every filter and only restarts at page 1, so the success callback clears
        // the old rows.
        pageNo = 1;
        presenter.requestList(pageNo, categoryId, secondLevelId, thirdLevelId, firstLevelId,
                bidId, district, sortingId, null, false);
    }

    @Override
    public void onSelectCondition(int firstLevelId, int mBidId, String district, int secondLevelId, int thirdLevelId, int sortingId) {
        // Reset first so the answer to the new filter replaces the list instead of extending it.
        pageNo = 1;
        // Stored as the absolute value, so -5 from the menu becomes 5. The other values are kept
        // as given.
        this.firstLevelId = Math.abs(firstLevelId);
        this.thirdLevelId = thirdLevelId;
        this.bidId = mBidId;
        this.secondLevelId = secondLevelId;
        this.district = district;
        this.sortingId = sortingId;
        presenter.requestList(pageNo, categoryId, this.secondLevelId, this.thirdLevelId, this.firstLevelId,this.bidId, this.district, this.sortingId, null, true);

        MyLog.e("onClickSelect", "current page" + pageNo + "\nmThreeLevelId" + this.thirdLevelId +
                "two level id" + this.secondLevelId + "\nbid id " + this.bidId + "\ndistrict"
                + this.district + "\nsorting id" + this.sortingId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Clears the static listener only when it is still the one this instance took, so a
        // listener from a later newInstance call survives.
        if (clickTopButtonListener == topButtonListener) {
            clickTopButtonListener = null;
        }
        // Drops this instance's own reference in every case.
        topButtonListener = null;
    }

    // 返回可滚动的列表视图
    @Override
    public View getScrollableView() {
        // Is null before onCreateView binds the views and after reset clears them.
        return rvCategoryList;
    }
}
