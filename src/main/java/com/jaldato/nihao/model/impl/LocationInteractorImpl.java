/*
 * Looks up provinces and then the cities of one province, handing each parsed reply to the
 * listener given at construction. Both requests use setPathAndType with type 1 and both parse into
 * LocationProvinceBean, so province and city replies share one bean shape. Replies are forwarded
 * as received without checking their result code, and a network failure produces no callback at
 * all, so a caller waiting on the listener hears nothing in that case.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.LocationProvinceBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.LocationInteractor;
import com.jaldato.nihao.model.listener.OnLocationInteractor;

public class LocationInteractorImpl implements LocationInteractor {
OnLocationInteractor listener;

    public LocationInteractorImpl(OnLocationInteractor listener) {
        this.listener = listener;
    }

    @Override
    public void getProvinceList() {
        RequestParams params=new RequestParams();
        params.setPathAndType("nihaocontact/baiduApixlife/query_province.shtml", 1);
        // The interactor is passed as the request tag, but this class defines no destroy that
        // cancels by it.
        OkHttpClientManager.postParamsAsync(params, this, LocationProvinceBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                LocationProvinceBean locationProvinceBean = (LocationProvinceBean) object;
                handleProvinceList(locationProvinceBean);
            }

            @Override
            public void onFailure() {

            }

            public void handleProvinceList(LocationProvinceBean locationProvinceBean) {
                // Forwards the whole bean unchecked, so the listener must inspect the code and
                // contents itself.
                listener.resultProvinceList(locationProvinceBean);
            }
        });
    }

    /**
     * 城市
     * @param provinceId
     */
    @Override
    public void getCityList(String provinceId) {
        RequestParams params=new RequestParams();
        params.setPathAndType("nihaocontact/baiduApixlife/query_city.shtml", 1);
        // The caller's province id is sent under the key provid; no check is made on it here.
        params.putParam("provid",provinceId);
        OkHttpClientManager.postParamsAsync(params, this, LocationProvinceBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                LocationProvinceBean locationProvinceBean = (LocationProvinceBean) object;
                handleCityList(locationProvinceBean);
            }

            @Override
            public void onFailure() {
            }

            public void handleCityList(LocationProvinceBean locationProvinceBean) {
                // City results use a separate listener callback from provinces even though both
                // carry the same bean type.
                listener.onCityList(locationProvinceBean);
            }
        });
    }
}
