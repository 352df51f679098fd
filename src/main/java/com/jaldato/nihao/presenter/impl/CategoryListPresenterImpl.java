/*
 * Loads a category's merchant list together with its filter conditions, and reveals the content
 * view only once both have arrived. loadedCount counts the initial responses: each success
 * increments it, and the one that brings it to 2 calls showContentView. conditionLoaded and
 * listLoaded stop requestConditionAndList from asking again for a part that already loaded. A
 * Handler delays applying the initial list by 500 ms, and onDestroy removes pending posts before
 * releasing the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.model.CategoryListInteractor;
import com.jaldato.nihao.model.impl.CategoryListInteractorImpl;
import com.jaldato.nihao.model.listener.OnRestaurantsFinishListener;
import com.jaldato.nihao.presenter.CategoryListPresenter;
import com.jaldato.nihao.view.CategoryListView;

public class CategoryListPresenterImpl implements OnRestaurantsFinishListener, CategoryListPresenter {
    /**
     * The number of initial responses, conditions plus list, needed before the content view shows.
     */
    private static final int requiredLoadCount = 2;
    private boolean conditionLoaded;
    boolean listLoaded;
    int loadedCount;
    CategoryListView categoryListView;
    private CategoryListInteractor categoryListInteractor;
    private Handler handler;

    public CategoryListPresenterImpl(CategoryListView categoryListView) {
        this.categoryListView = categoryListView;
        categoryListInteractor = new CategoryListInteractorImpl();
        handler = new Handler();
    }

    @Override
    public void onInitListSuccess(final ListingMerchantsBean listingMerchantsBean) {
        // The list result is applied 500 ms later on the Handler's thread. onDestroy cancels this
        // post if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listLoaded = true;
                // Example: the conditions arrive first and loadedCount goes from 0 to 1. The
                // delayed list run then makes it 2 and shows the content. Later increments pass 2
                // and do not match again unless a refresh resets the count.
                if ((++loadedCount) == requiredLoadCount) {
                    categoryListView.showContentView();
                }
                categoryListView.requestCategoryListSuccess(listingMerchantsBean);
            }
        }, 500);
    }

    @Override
    public void onInitListError() {
        categoryListView.hideProgress();
        categoryListView.networkError();
    }

    @Override
    public void onRequestListSuccess(ListingMerchantsBean listingMerchantsBean) {
        categoryListView.requestCategoryListSuccess(listingMerchantsBean);
    }

    @Override
    public void onRequestListError() {
        categoryListView.listNetworkError();
    }

    @Override
    public void onQueryConditionSuccess(QueryConditionBean queryConditionBean) {
        conditionLoaded = true;
        if ((++loadedCount) == requiredLoadCount) {
            categoryListView.showContentView();
        }
        categoryListView.requestQueryConditionSuccess(queryConditionBean);
    }

    @Override
    public void onQueryConditionError() {
        categoryListView.hideProgress();
        categoryListView.networkError();
    }

    @Override
    public void requestConditionAndList(int categoryId, int cityId, int areaId) {
        categoryListView.showProgress();
        // Each part is requested only if it has not loaded yet, so a retry after an error fetches
        // just the missing part. loadedCount is not reset here, so the earlier success still
        // counts.
        if (!conditionLoaded) {
            categoryListInteractor.requestQueryCondition(cityId, this);
        }
        if (!listLoaded) {
            // The initial list request passes only category, city and areaId. Every other filter
            // is zero or null.
            categoryListInteractor.initListData(categoryId, cityId, 0,
                    0, areaId,
                    0, null, 0,
                    null, this);
        }
    }

    @Override
    public void requestList(int categoryId, int cityId, int areaId, int subAreaId, int filterCategoryId,
                            int sortType, String searchText, int filterValue, String filterText, boolean refresh) {
        if (refresh) {
            // A refresh sets the count to 1, as if the conditions were already loaded. The next
            // onInitListSuccess then brings it to 2 and shows the content view again after the 500
            // ms delay.
            loadedCount = 1;
            categoryListView.showProgress();
            categoryListInteractor.initListData(categoryId, cityId, areaId, subAreaId, filterCategoryId,
                    sortType, searchText, filterValue, filterText, this);
        } else {
            // Without a refresh the result comes through onRequestListSuccess, which neither
            // counts nor delays.
            categoryListInteractor.requestListData(categoryId, cityId, areaId, subAreaId, filterCategoryId,
                    sortType, searchText, filterValue, filterText, this);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        categoryListInteractor.destroy();
    }
}
