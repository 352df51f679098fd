/*
 * Shows the merchants of one category: a list of recommended merchants above a scrollable fragment
 * that lists the ordinary ones. onCreate reads the category from the saved state or the launching
 * intent, wires the title bar, reuses or creates the list fragment, and asks the presenter for
 * recommended merchants using the city and coordinates from LocationPreferences. The presenter
 * answers through onGetRecommendedMerchantSuccess, which fills the adapter and toggles the
 * divider. The activity field is set in onCreate and nulled in onDestroy, so late callbacks can
 * tell the screen is gone.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.presenter.RecommendedMerchantPresenter;
import com.jaldato.nihao.presenter.impl.RecommendedMerchantPresenterImpl;
import com.jaldato.nihao.ui.adapter.RecommendedMerchantsAdapter;
import com.jaldato.nihao.ui.fragment.ListingMerchantListFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.dropdownmenu.DropDownMenu;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.ListingMerchantListView;
import com.lzy.ui.HeaderViewPagerLayout;

public class ListingMerchantListActivityNew extends BaseActivity
        implements RecommendedMerchantsAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener,
        DropDownMenu.OnClickTopButtonListener, ListingMerchantListView {

    /**
     * Used as both the intent extra key and the saved-state key; ListingMerchantSearchActivity
     * uses the same literal for its category id.
     */
    public static final String categoryIdKey = "com.jaldato.nihao.categoryId";
    public static final String categoryNameKey = "com.jaldato.nihao.categoryName";

    private ListingMerchantListFragment listFragment;

    private String categoryName;

    private int categoryId;

    /** 可滚动的viewpager */
    @InjectView(R.id.scrollableLayout) HeaderViewPagerLayout mScrollableLayout;

    /** 标题栏 */
    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;

    /** 优选商家列表 */
    @InjectView(R.id.recommended_merchants_list) ListView mRecommendedMerchants;

    @InjectView(R.id.divider_view) View mDividerView;

    private RecommendedMerchantsAdapter adapter;

    private RecommendedMerchantPresenter presenter;

    /**
     * Non-null only between onCreate and onDestroy; presenter callbacks check it before touching
     * views.
     */
    private ListingMerchantListActivityNew activity;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_merchant_list);

        activity = this;

        // Saved state wins over the intent, so a recreated activity keeps its category; a missing
        // id becomes 0 and a missing name stays null.
        if (savedInstanceState == null) {
            categoryId = getIntent().getIntExtra(categoryIdKey, 0);
            categoryName = getIntent().getStringExtra(categoryNameKey);
        } else {
            categoryId = savedInstanceState.getInt(categoryIdKey, 0);
            categoryName = savedInstanceState.getString(categoryNameKey);
        }

        mToolbar.setOnClickIconListener(this);

        mToolbar.setTitleText(categoryName);

        // A fragment restored by the fragment manager is reused; otherwise it is created once here.
        // Either way it is handed to the scrollable layout as its scroll container.
        listFragment = (ListingMerchantListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.ordinary_merchants_list_container);
        // Remembered so that addListFragment runs only for a new fragment; adding a restored one
        // again would put a second copy in the container.
        boolean fragmentRestored = listFragment != null;
        if (!fragmentRestored) {
            listFragment = ListingMerchantListFragment.newInstance(categoryName, categoryId, this);
        }
        mScrollableLayout.setCurrentScrollableContainer(listFragment);

        // 缺省优选商家列表
        adapter = new RecommendedMerchantsAdapter(this);
        adapter.setOnItemClickListener(this);
        mRecommendedMerchants.setAdapter(adapter);
        if (!fragmentRestored) {
            addListFragment();
        }

        presenter = new RecommendedMerchantPresenterImpl(this);
        LocationPreferences pref = new LocationPreferences();
        // The category id is passed so recommendations match the listed category; the result
        // arrives later through the ListingMerchantListView callbacks.
        presenter.getRecommendedMerchantList(pref.getCity(),
                pref.getLatitude(), pref.getLongitude(), categoryId);

        MyLog.e("ListingMerchant", "选择的城市是 " + pref.getCity());
        MyLog.e("ListingMerchant", "The chosen city is " + pref.getCityPinYin());
        MyLog.e("Listing", "选择的城市是 " + pref.getCityPinYin());
    }

    /**
     * commit is asynchronous, so the fragment is attached on a later pass of the main thread,
     * after onCreate returns.
     */
    private void addListFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ordinary_merchants_list_container, listFragment);
        transaction.commit();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(categoryIdKey, categoryId);
        outState.putString(categoryNameKey, categoryName);
    }

    /**
     * Launcher whose extras are exactly the keys onCreate reads when there is no saved state.
     */
    public static void start(Context from, String categoryName, int categoryId) {
        Intent intent = new Intent(from, ListingMerchantListActivityNew.class);
        intent.putExtra(categoryIdKey, categoryId);
        intent.putExtra(categoryNameKey, categoryName);
        from.startActivity(intent);
    }

    /**
     * Scrolls the layout to the largest vertical offset it reports through getMaxY.
     */
    @Override public void onClickTopButton() {
        mScrollableLayout.scrollTo(0, mScrollableLayout.getMaxY());
    }

    /**
     * The left title icon closes the screen.
     */
    @Override public void onClickLeftIcon(View iconView) {
        finish();
    }

    @Override public void onClickRightIcon(View iconView) {

    }

    /**
     *
     * @param bean 商家 bean
     */
    @Override public void onGetRecommendedMerchantSuccess(MerchantBean bean) {
        // A result that arrives after onDestroy is dropped.
        if (activity == null) {
            return;
        }
        // A null bean or result leaves the divider as it was. A non-empty rows list is appended
        // and shows the divider, for example three rows add three items. Zero rows hide the
        // divider.
        if (null != bean && null != bean.getResult()) {
            if (bean.getResult().getRows().size() > 0) {
                adapter.addMerchants(bean.getResult().getRows());
                mDividerView.setVisibility(View.VISIBLE);
            } else {
                mDividerView.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onGetRecommendedMerchantFailed() {

    }

    /**
     * Forwards the clicked adapter position unchanged to BusinessDetailsActivity.
     */
    @Override public void onItemClick(int position) {
        BusinessDetailsActivity.launch(this, position);
    }

    @Override protected void onDestroy() {
        // Cleared before the superclass teardown, so pending presenter callbacks see null.
        activity = null;

        super.onDestroy();
    }
}
