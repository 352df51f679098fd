/*
 * Loads filtered, paged merchant listings and the filter options for a category, and reports them
 * to an OnRestaurantsFinishListener. requestListData and initListData send identical parameters
 * built by buildListParams. They differ only in which listener callbacks they fire, so the caller
 * can tell a first load from later loads. requestQueryCondition asks for the filter options of a
 * parent category in the stored city. Every callback ignores a null listener and treats a
 * non-success code like a transport failure. destroy cancels this instance's pending requests.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.CategoryListInteractor;
import com.jaldato.nihao.model.listener.OnRestaurantsFinishListener;
import com.jaldato.nihao.utils.LocationPreferences;

/**
 * 餐厅分类列表业务
 */
public class CategoryListInteractorImpl implements CategoryListInteractor {
    @Override
    public void requestListData(int page, int categoryOne, int categoryTwo, int categoryThree, int distance, int businessId, String region, int classics, String keyword, final OnRestaurantsFinishListener listener) {
        RequestParams params = buildListParams(page, categoryOne, categoryTwo, categoryThree, distance, businessId, region, classics, keyword);
        OkHttpClientManager.postParamsAsync(params, this, ListingMerchantsBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object response) {
                handleListing((ListingMerchantsBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestListError();
                }
            }

            public void handleListing(ListingMerchantsBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        listener.onRequestListSuccess(response);
                    } else {
                        listener.onRequestListError();
                    }
                }
            }
        });
    }

    /**
     * Sends the same request as requestListData. Only the onInitList callbacks differ.
     */
    @Override
    public void initListData(int page, int categoryOne, int categoryTwo, int categoryThree, int distance, int businessId, String region, int classics, String keyword, final OnRestaurantsFinishListener listener) {
        RequestParams params = buildListParams(page, categoryOne, categoryTwo, categoryThree, distance, businessId, region, classics, keyword);
        OkHttpClientManager.postParamsAsync(params, this, ListingMerchantsBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object response) {
                handleInitList((ListingMerchantsBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onInitListError();
                }
            }

            public void handleInitList(ListingMerchantsBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        listener.onInitListSuccess(response);
                    } else {
                        listener.onInitListError();
                    }
                }
            }
        });
    }

    @Override
    public void requestQueryCondition(int categoryId, final OnRestaurantsFinishListener listener) {
        // The city id comes from stored location preferences, not from an argument, so the options
        // follow the city last saved there.
        LocationPreferences locationPref = new LocationPreferences();
        RequestParams params = new RequestParams();
        params.setPath("multiple/getMerchantsInfoQueryCondition.shtml");
        params.putParam("city_id", locationPref.getCityId());
        params.putParam("mhc_pid", categoryId);
        OkHttpClientManager.postParamsAsync(params, this, QueryConditionBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object response) {
                handleQueryCondition((QueryConditionBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onQueryConditionError();
                }
            }

            public void handleQueryCondition(QueryConditionBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        listener.onQueryConditionSuccess(response);
                    } else {
                        listener.onQueryConditionError();
                    }
                }
            }
        });
    }

    /**
     * Builds the shared listing query. A zero id means no filter for that level, classics selects
     * at most one extra flag, and location and keyword are mutually exclusive. The city is always
     * added last.
     */
    private RequestParams buildListParams(int page, int categoryOne, int categoryTwo, int categoryThree, int distance, int businessId, String region, int classics, String keyword) {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoByConditions.shtml");
        params.putParam("page", page);
        // Page size is fixed at 20 whatever the caller wants.
        params.putParam("rows", 20);
        if (categoryOne != 0) {
            params.putParam("one_level_mhc_id", categoryOne);
        }
        if (categoryTwo != 0) {
            params.putParam("two_level_mhc_id", categoryTwo);
        }
        if (categoryThree != 0) {
            params.putParam("three_level_mhc_id", categoryThree);
        }
        if (businessId != 0) {
            params.putParam("mhi_bid_id", businessId);
        }
        // Values 0 and 1, and any value outside 0 to 6, add no parameter. Values 5 and 6 both set
        // consume_desc and differ only in its value, 0 or 1.
        switch (classics) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                params.putParam("is_auth", 1);
                break;
            case 3:
                params.putParam("score_desc", 1);
                break;
            case 4:
                params.putParam("comment_desc", 1);
                break;
            case 5:
                params.putParam("consume_desc", 0);
                break;
            case 6:
                params.putParam("consume_desc", 1);
                break;
        }
        LocationPreferences locationPref = new LocationPreferences();
        // A null keyword means a location search. Coordinates are added only when at least one of
        // them is non-empty, and then both are sent even if the other is empty. A non-null
        // keyword, even an empty one, replaces location entirely, so distance is then ignored.
        if (keyword == null) {
            String latitude = locationPref.getLatitude();
            String longitude = locationPref.getLongitude();
            if ((!TextUtils.isEmpty(latitude)) || (!TextUtils.isEmpty(longitude))) {
                params.putParam("ci_gpslat", (Object) latitude);
                params.putParam("ci_gpslong", (Object) longitude);
                // Distance is sent only when above 1: for example, 3 is added, while 0 or 1 leave
                // it out of the request.
                if (distance > 1) {
                    params.putParam("distance", distance);
                }
            }
        } else {
            params.putParam("keyword", (Object) keyword);
        }
        //商户所在区
        if (region != null) {
            // A null region omits the district filter, but an empty string is still sent.
            params.putParam("mhi_district", (Object) region);
        }
        //商户所在市
        params.putParam("mhi_city", (Object) locationPref.getCity());
        return params;
    }

    @Override
    public void destroy() {
        // Cancels with the same object that every request here passed to postParamsAsync, covering
        // list and query-condition requests alike.
        OkHttpClientManager.cancelRequest(this);
    }
}
