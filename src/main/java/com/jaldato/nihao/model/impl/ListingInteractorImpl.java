/*
 * Loads the data for a city-based merchant listing screen: the device's current city, plus five
 * server lists for merchant categories, adverts, newly added merchants, recommended merchants and
 * a home-data bundle. Each request method builds RequestParams, posts it asynchronously, casts the
 * reply to its bean class and passes it to the shared listener. A reply reaches the success
 * callback only when HttpUtils accepts its code; otherwise, and on network failure, the matching
 * error callback runs. Requests that need a city read it from LocationPreferences when they are
 * built, and destroy stops location and cancels pending requests.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ListingAdvertBean;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.bean.gson.ListingHomeDataBean;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ListingInteractor;
import com.jaldato.nihao.model.listener.OnListingFinishListener;
import com.jaldato.nihao.utils.AMapLocation;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class ListingInteractorImpl implements ListingInteractor {

    /**
     * Receives every result; the network callbacks skip it when it is null, so a null listener
     * silently discards replies.
     */
    final OnListingFinishListener listener;
    private final LocationPreferences locationPreferences;
    private final AMapLocation aMapLocation;

    public ListingInteractorImpl(OnListingFinishListener listener) {
        this.listener = listener;
        this.locationPreferences = new LocationPreferences();
        this.aMapLocation = new AMapLocation();
    }

    @Override
    public void location() {
        // Only the city name is forwarded; the longitude and latitude from the location result are
        // dropped here.
        aMapLocation.requestLocation(new AMapLocation.OnLocationListener() {
            @Override
            public void onLocationSuccess(String cityName, double longitude, double latitude) {
                listener.onLocationSuccess(cityName);
            }

            @Override
            public void onLocationError() {
                listener.onLocationError();
            }
        }, false);
    }

    /**
     * 商家分类列表
     */
    @Override
    public void requestCategoryListData() {
        RequestParams params = new RequestParams();
        params.setPath("merchantsCategory/getMerchantsCategoryList.shtml");
        // The interactor itself is passed as the request tag, the same object destroy hands to
        // cancelRequest, and the bean class given here must match the cast in onResponse.
        OkHttpClientManager.postParamsAsync(params, this, ListingCategoryListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                ListingCategoryListBean listingCategoryListBean = (ListingCategoryListBean) object;
                handleCategoryList(listingCategoryListBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestCategoryListError();
                }
            }

            // A reply with a non-success code reaches the same error callback as a network
            // failure, so the listener cannot tell the two apart.
            public void handleCategoryList(ListingCategoryListBean listingCategoryListBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(listingCategoryListBean.getCode())) {
                        listener.onRequestCategoryListSuccess(listingCategoryListBean);
                    } else {
                        listener.onRequestCategoryListError();
                    }
                }
            }
        });
    }

    /**
     * 广告列表数据
     */
    @Override
    public void requestAdvertListData() {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoAdvertList.shtml");
        // The city is read from saved preferences when the request is built, so the adverts follow
        // whichever city was stored last, not the live location result.
        params.putParam("mhi_city", locationPreferences.getCity());
        OkHttpClientManager.postParamsAsync(params, this, ListingAdvertBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                ListingAdvertBean listingAdvertBean = (ListingAdvertBean) object;
                handleAdvertList(listingAdvertBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestAdvertListError();
                }
            }

            public void handleAdvertList(ListingAdvertBean listingAdvertBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(listingAdvertBean.getCode())) {
                        listener.onRequestAdvertListSuccess(listingAdvertBean);
                    } else {
                        listener.onRequestAdvertListError();
                    }
                }
            }
        });
    }

    /**
     * 新增列表数据
     */
    @Override
    public void requestNewAddListData() {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoNewAddList.shtml");
        params.putParam("mhi_city", locationPreferences.getCity());
        // A fixed first page of three rows, so this call only ever fetches a short preview of new
        // merchants.
        params.putParam("page", 1);
        params.putParam("rows", 3);
        OkHttpClientManager.postParamsAsync(params, this, ListingMerchantsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                ListingMerchantsBean listingMerchantsBean = (ListingMerchantsBean) object;
                handleNewAddList(listingMerchantsBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestNewAddError();
                }
            }

            public void handleNewAddList(ListingMerchantsBean listingMerchantsBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(listingMerchantsBean.getCode())) {
                        listener.onRequestNewAddSuccess(listingMerchantsBean);
                    } else {
                        listener.onRequestNewAddError();
                    }
                }
            }
        });
    }

    /**
     * 强推列表
     */
    @Override
    public void requestRecommendListData() {
        RequestParams params = new RequestParams();
        params.setPath("merchantsInfo/getMerchantsInfoRecommendList.shtml");
        params.putParam("mhi_city", locationPreferences.getCity());
        // Same fixed three-row first page as the new-merchant list, giving a short preview of
        // recommended merchants.
        params.putParam("page", 1);
        params.putParam("rows", 3);
        OkHttpClientManager.postParamsAsync(params, this, ListingMerchantsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                ListingMerchantsBean listingMerchantsBean = (ListingMerchantsBean) object;
                handleRecommendList(listingMerchantsBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestRecommendError();
                }
            }

            public void handleRecommendList(ListingMerchantsBean listingMerchantsBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(listingMerchantsBean.getCode())) {
                        listener.onRequestRecommendSuccess(listingMerchantsBean);
                    } else {
                        listener.onRequestRecommendError();
                    }
                }
            }
        });
    }

    /**
     * 请求同城引导首页数据
     */
    @Override
    public void requestListingHomeData() {
        RequestParams params = new RequestParams();
        params.setPath("multiple/getInformationByCity.shtml");
        // Unlike the other list requests, which send the city name as stored, this one sends the
        // pinyin form under a different key, cityName.
        params.putParam("cityName", locationPreferences.getCityPinYin());

        UserPreferences userPreferences = new UserPreferences();
        // Logs the stored city in both forms and the user's sex at error level, purely as
        // diagnostics; nothing here changes the request.
        MyLog.logError("ListingModelLayer", "汉字名 "+ locationPreferences.getCity() +"\n" +
                "拼音名 " + locationPreferences.getCityPinYin() + "\n" +
                "用户性别是" + userPreferences.getSex());

        // buildGetUrl only produces text for the log; the request itself is still sent with
        // postParamsAsync.
        MyLog.logError("TAG", "url--->" + params.buildGetUrl());
        OkHttpClientManager.postParamsAsync(params, this, ListingHomeDataBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                ListingHomeDataBean listingHomeDataBean = (ListingHomeDataBean) object;
                handleHomeData(listingHomeDataBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestListingHomeDataError();
                }
            }

            public void handleHomeData(ListingHomeDataBean listingHomeDataBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(listingHomeDataBean.getCode())) {
                        listener.onRequestListingHomeDataSuccess(listingHomeDataBean);
                    } else {
                        listener.onRequestListingHomeDataError();
                    }
                }
            }
        });

    }

    @Override
    public void destroy() {
        // Releases the location client first, then cancels every request tagged with this
        // interactor, so no callback should reach a listener whose screen is gone.
        aMapLocation.release();
        OkHttpClientManager.cancelRequest(this);
    }
}
