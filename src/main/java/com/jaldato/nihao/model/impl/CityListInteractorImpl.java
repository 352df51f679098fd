/*
 * Fetches city lists and the device's province for a city-picker listener. The constructor fixes a
 * type that decides, for the life of the object, which server path requestCityListData posts to,
 * while requestHotCityListData always uses the hot-city path. Each request is posted
 * asynchronously with this interactor passed as its owner. A reply becomes a success callback only
 * when HttpUtils accepts its code; a network failure and a rejected code both end in the same
 * error callback. location() goes through the AMapLocation helper, and destroy() releases that
 * helper and cancels the requests posted with this object, so it should be the last call.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.CityListInteractor;
import com.jaldato.nihao.model.listener.OnCityListFinishListener;
import com.jaldato.nihao.utils.AMapLocation;

public class CityListInteractorImpl implements CityListInteractor {
    /**
     * Target of every callback; the request paths skip the callback when it is null.
     */
    final OnCityListFinishListener listener;
    /**
     * Chooses the endpoint in requestCityListData and cannot change after construction.
     */
    private final int type;
    /**
     * One locator per interactor, created with the object and freed in destroy().
     */
    private final AMapLocation locator = new AMapLocation();

    public CityListInteractorImpl(int type, OnCityListFinishListener listener) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void location() {
        // Only the province reaches the listener; the latitude and longitude from the locator are
        // dropped here.
        locator.requestLocation(new AMapLocation.OnLocationListener() {
            @Override
            public void onLocationSuccess(String province, double lat, double lon) {
                listener.onLocationSuccess(province);
            }

            @Override
            public void onLocationError() {
                listener.onLocationError();
            }
        }, false);
    }

    @Override
    public void requestCityListData(int id) {
        //没有id参数的
        if (type == 6 || type == 3 || type == 4 || type == 5 || type == 7) {
            // Types 3, 4, 5, 6 and 7 all land here and the id argument is ignored, so type 5 with
            // id 42 posts area/getUseCity.shtml with no parameters.
            RequestParams params = new RequestParams();
            params.setPath("area/getUseCity.shtml");
            // Passing this interactor as the owner matches the cancelRequest(this) call in
            // destroy().
            OkHttpClientManager.postParamsAsync(params, CityListInteractorImpl.this, AllCityBean.class, new OkHttpClientManager.Callback() {
                @Override
                public void onResponse(Object object) {
                    AllCityBean bean = (AllCityBean) object;
                    handleResult(bean);
                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onRequestCityListError();
                    }
                }

                // A reply counts as success only when HttpUtils.isSuccessCode accepts its code;
                // any other code is reported exactly like a network failure, so the listener
                // cannot tell the two apart.
                public void handleResult(AllCityBean bean) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        if (listener != null) {
                            listener.onRequestCityListSuccess(bean);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRequestCityListError();
                        }
                    }
                }
            });
        } else if (type == 8) {
            // Only type 8 asks for the full city list, and id is again unused.
            RequestParams params = new RequestParams();
            params.setPath("area/getAllCity.shtml");
            OkHttpClientManager.postParamsAsync(params, CityListInteractorImpl.this, AllCityBean.class, new OkHttpClientManager.Callback() {
                @Override
                public void onResponse(Object object) {
                    AllCityBean bean = (AllCityBean) object;
                    handleResult(bean);
                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onRequestCityListError();
                    }
                }

                public void handleResult(AllCityBean bean) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        if (listener != null) {
                            listener.onRequestCityListSuccess(bean);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRequestCityListError();
                        }
                    }
                }
            });
        } else {
            // Every other type, such as 1 or 9, posts the id as akc_id, so here the caller's id
            // decides which cities come back.
            RequestParams params = new RequestParams();
            params.setPath("askInfo/getAskCityList.shtml");
            params.putParam("akc_id", id);
            OkHttpClientManager.postParamsAsync(params, CityListInteractorImpl.this, AllCityBean.class, new OkHttpClientManager.Callback() {
                @Override
                public void onResponse(Object object) {
                    AllCityBean bean = (AllCityBean) object;
                    handleResult(bean);
                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onRequestCityListError();
                    }
                }

                public void handleResult(AllCityBean bean) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        if (listener != null) {
                            listener.onRequestCityListSuccess(bean);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRequestCityListError();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void requestHotCityListData() {
        // Does not depend on type: it always posts the hot-city path with no parameters and
        // reports through the separate hot-city callbacks.
        RequestParams params = new RequestParams();
        params.setPath("area/getHotCity.shtml");
        OkHttpClientManager.postParamsAsync(params, CityListInteractorImpl.this, AllCityBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                AllCityBean bean = (AllCityBean) object;
                handleResult(bean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onRequestHotCityListError();
                }
            }

                // Applies the same code check as the city list but routes the result to the
                // hot-city success and error callbacks.
                public void handleResult(AllCityBean bean) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        if (listener != null) {
                            listener.onRequestHotCityListSuccess(bean);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRequestHotCityListError();
                        }
                    }
                }
        });
    }

    /**
     * Call last: releases the locator first, then cancels requests posted with this interactor as
     * owner.
     */
    @Override
    public void destroy() {
        /**release AmapLocation*/
        locator.release();
        /**release Http*/
        OkHttpClientManager.cancelRequest(this);
    }
}
