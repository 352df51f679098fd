/*
 * Loads the home screen's paged status feeds (everyone's, followed users', and the current user's
 * own), deletes a status, and turns a device location fix into a city list. Each request is a
 * `RequestParams` path plus form fields posted through `OkHttpClientManager.postParamsAsync`. Each
 * result is routed to one success or error method of the caller's `OnHomeStatusListener`, chosen
 * by `HttpUtils.isSuccessCode` on the parsed bean's code. Every request passes this instance as
 * its tag, so a single `destroy()` call cancels whatever is still in flight. `location()` runs in
 * two steps: the location lookup first, then `loadUseCity`, which reports the coordinates together
 * with the server's city list.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.HomeStatusInteractor;
import com.jaldato.nihao.model.listener.OnHomeStatusListener;
import com.jaldato.nihao.presenter.impl.HomeStatusPresenterImpl;
import com.jaldato.nihao.utils.AMapLocation;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class HomeStatusInteractorImpl implements HomeStatusInteractor {

    /**
     * Location provider used only by `location()`; it is created with the interactor and kept for
     * its whole life.
     */
    private final AMapLocation aMapLocation = new AMapLocation();
    /**
     * Source of the city pinyin that `getDiscover` sends as `city_name`.
     */
    private LocationPreferences locationPreferences = new LocationPreferences();
    /**
     * Shared by `getDiscover`, `getFollow` and `getMe`, each of which replaces it with a fresh
     * instance before posting. A request already handed to the HTTP layer keeps its own object, so
     * a later call overwriting the field does not alter it.
     */
    private RequestParams requestParams;

    /**
     * The presenter argument is accepted but not stored.
     */
    public HomeStatusInteractorImpl(HomeStatusPresenterImpl homeStatusPresenterImpl) {
    }

    /**
     * Requests 20 statuses per page for the current user and city. Optional filters are added only
     * when they differ from their "no filter" value, so the server applies its defaults for
     * anything left out.
     */
    @Override
    public void getDiscover(int page, int cd_id, final OnHomeStatusListener listener, final DiscoverFilterBean discoverFilterBean) {

        requestParams = new RequestParams();
        requestParams.setPath("dynamic/getDynamicListByAll.shtml");
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("rows", 20);
        MyLog.logError("city_name--->", locationPreferences.getCityPinYin());
        requestParams.putParam("city_name", locationPreferences.getCityPinYin());

        // -1 means no status id; any other value, including 0, is sent as `cd_id`.
        if (cd_id != -1) {
            requestParams.putParam("cd_id", cd_id);
        }

        if (discoverFilterBean != null) {
            // A country id of 0 means any country and is left out.
            if (discoverFilterBean.getFilter_ci_country_id() != 0)
                requestParams.putParam("filter_ci_country_id", discoverFilterBean.getFilter_ci_country_id());
            // A null city or the exact, case-sensitive text "Unlimited" means no city filter.
            if (discoverFilterBean.getFilter_ci_city() != null && !discoverFilterBean.getFilter_ci_city().equals("Unlimited"))
                requestParams.putParam("filter_ci_city", discoverFilterBean.getFilter_ci_city());
            // 2 means either sex; any other value is sent unchanged, e.g. 0 or 1.
            if (discoverFilterBean.getFilter_ci_sex() != 2)
                requestParams.putParam("filter_ci_sex", discoverFilterBean.getFilter_ci_sex());
            // Any non-zero nearby flag is normalised to 1; the same applies to the follow and top
            // flags below.
            if (discoverFilterBean.getFilter_is_nearby() != 0)
                requestParams.putParam("filter_is_nearby", 1);
            // The coordinates go out whenever a filter bean exists, even when the nearby flag is
            // 0.
            requestParams.putParam("filter_gps_lat", discoverFilterBean.getFilter_gps_lat());
            requestParams.putParam("filter_gps_long", discoverFilterBean.getFilter_gps_long());
            if (discoverFilterBean.getFilter_is_follow() != 0)
                requestParams.putParam("filter_is_follow", 1);
            if (discoverFilterBean.getFilter_is_top() != 0)
                requestParams.putParam("filter_is_top", 1);
        }
        requestParams.putParam("page", page);

        // The response JSON is parsed into a `HomeStatusBean`; `this` is the cancel tag used by
        // `destroy()`.
        OkHttpClientManager.postParamsAsync(requestParams, this, HomeStatusBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                handleStatusList((HomeStatusBean) object);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetStatusListError();
                }
            }

            public void handleStatusList(HomeStatusBean statusList) {

                // When the response bean is null, neither listener callback fires in this branch.
                if (listener != null && statusList != null) {
                    if (HttpUtils.isSuccessCode(statusList.getCode())) {
                        listener.onGetStatusListSuccess(statusList);
                    } else {
                        listener.onGetStatusListError();
                    }
                }


            }
        });
    }

    @Override
    public void getFollow(int page, final OnHomeStatusListener listener) {
        requestParams = new RequestParams();
        requestParams.setPath("dynamic/getDynamicListByFriend.shtml");
        requestParams.putParam("cr_relation_ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("rows", 20);
        requestParams.putParam("page", page);

        OkHttpClientManager.postParamsAsync(requestParams, this, HomeStatusBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                handleStatusList((HomeStatusBean) object);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetStatusListError();
                }
            }

            public void handleStatusList(HomeStatusBean statusList) {

                if (listener != null) {
                    if (HttpUtils.isSuccessCode(statusList.getCode())) {
                        listener.onGetStatusListSuccess(statusList);
                    } else {
                        listener.onGetStatusListError();
                    }
                }

            }
        });
    }

    @Override
    public void getMe(int page, final OnHomeStatusListener listener) {

        requestParams = new RequestParams();
        requestParams.setPath("dynamic/getDynamicListForCustomer.shtml");
        requestParams.putParam("rows", 20);
        int userId = UserPreferences.getCurrentUserId();
        requestParams.putParam("cd_ci_id", userId);
        requestParams.putParam("ci_id", userId);
        requestParams.putParam("page", page);


        OkHttpClientManager.postParamsAsync(requestParams, this, HomeStatusBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {

                handleStatusList((HomeStatusBean) object);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetStatusListError();
                }
            }

            public void handleStatusList(HomeStatusBean statusList) {

                if (listener != null) {
                    if (HttpUtils.isSuccessCode(statusList.getCode())) {

                        listener.onGetStatusListSuccess(statusList);
                    } else {
                        listener.onGetStatusListError();
                    }

                }

            }
        });
    }

    @Override
    public void delStatus(final int id, final int position, final OnHomeStatusListener listener) {

        RequestParams requestParams = new RequestParams();

        requestParams.setPath("dynamic/deleteDynamic.shtml");
        requestParams.putParam("cd_id", id);
        requestParams.putParam("cd_ci_id", UserPreferences.getCurrentUserId());

        // Only the code of the `PictureUploadBean` response is read.
        OkHttpClientManager.postParamsAsync(requestParams, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {

                handleDelete((PictureUploadBean) object);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onDelStatusError();
                }
            }

            public void handleDelete(PictureUploadBean baseBean) {


                if (listener != null) {

                    if (HttpUtils.isSuccessCode(baseBean.getCode())) {

                        listener.onDelStatusSuccess(id, position);
                    } else {
                        listener.onDelStatusError();
                    }

                }

            }
        });

    }

    @Override
    public void addPraise(int id) {
    }

    @Override
    public void delPraise(int id) {
    }

    /**
     * Cancels every pending request tagged with this instance, whichever method started it.
     */
    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }


    @Override
    public void location(final OnHomeStatusListener listener) {

        aMapLocation.requestLocation(new AMapLocation.OnLocationListener() {
            @Override
            public void onLocationSuccess(final String city, final double lat, final double lon) {

                loadUseCity(city, lat, lon, listener);

            }

            @Override
            public void onLocationError() {
                listener.onLocationError();
            }
        }, true);
    }

    /**
     * Posts with no parameters. A success code alone is not enough for the success callback: the
     * result and its item list must also be non-null. Otherwise `onLocationError` is reported, and
     * the fix's city and coordinates are dropped.
     */
    public void loadUseCity(final String city, final double lat, final double lon, final OnHomeStatusListener listener) {

        RequestParams requestParams = new RequestParams();
        requestParams.setPath("area/getUseCity.shtml");

        OkHttpClientManager.postParamsAsync(requestParams, this, AllCityBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {

                handleCityList((AllCityBean) object);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onLocationError();
                }
            }

            public void handleCityList(AllCityBean allCity) {

                // A success code with a missing result or item list takes the `else` branch and
                // reports `onLocationError`.
                if (HttpUtils.isSuccessCode(allCity.getCode())) {

                    if (listener != null && allCity.getResult() != null && allCity.getResult().getItems() != null) {
                        listener.onLocationSuccess(city, lat, lon, allCity);
                    } else {
                        listener.onLocationError();
                    }

                } else {
                    if (listener != null) {
                        listener.onLocationError();
                    }
                }
            }
        });
    }
}
