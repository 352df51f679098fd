/*
 * Loads a short list of recommended friends, sending the device location when one is available.
 * The list can be asked for directly through getListData, or through location(), which starts a
 * location request whose result triggers the load with the popular type. Both paths share
 * loadRecommendList, which adds city, country and coordinates only when they hold non-zero values.
 * Results go to the listener given at construction, through RecommendListCallback, and destroy()
 * stops location updates and cancels pending requests.
 */
package com.jaldato.nihao.model.impl;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.RecommendInteractor;
import com.jaldato.nihao.model.listener.OnRecommendListener;
import com.jaldato.nihao.ui.fragment.RecommendFragment;
import com.jaldato.nihao.utils.UserPreferences;

public class RecommendInteractorImpl implements RecommendInteractor, AMapLocationListener {

    /**
     * Set only by location(), so it stays null until then; destroy() checks for that.
     */
    private LocationManagerProxy locationManager;

    /**
     * Package-private so RecommendListCallback can reach it through its interactor reference.
     */
    OnRecommendListener listener;

    public RecommendInteractorImpl(OnRecommendListener listener){
        this.listener = listener;
    }

    /**
     * This object is registered as the location listener, so the result comes back through
     * onLocationChanged(AMapLocation).
     */
    @Override
    public void location() {
        locationManager = LocationManagerProxy.getInstance(NiHaoApplication.getInstance());
        locationManager.requestLocationData("lbs", -1L, 15.0F, this);
    }

    /**
     * Loads without coordinates; passing 0 for both makes loadRecommendList leave them out.
     */
    @Override
    public void getListData(int showId){
        loadRecommendList(showId, 0d, 0d);
    }

    /**
     * The plain Android location callbacks are required by the listener interface but do nothing
     * here; results are handled by the AMapLocation overload.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    /**
     * An error code of 0 marks a usable fix. This path always asks for TYPE_POPULAR, whatever
     * showId getListData may have used before.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Without a usable fix the list is still loaded, just without coordinates
        if (loc != null && loc.getAMapException().getErrorCode() == 0) {
            loadRecommendList(RecommendFragment.TYPE_POPULAR, loc.getLatitude(), loc.getLongitude());
        } else {
            loadRecommendList(RecommendFragment.TYPE_POPULAR, 0d, 0d);
        }
    }

    private void loadRecommendList(int showId, double lat, double lan){
        RequestParams params = new RequestParams();
        params.setPath("customer/getRecommendFriend.shtml");
        params.putParam("recommendType", showId);
        // Coordinates go out only when both are non-zero; for example lat 31.2 with lan 0 sends
        // neither. The parameter lan holds the longitude.
        if (lan != 0d && lat != 0d){
            params.putParam("ci_gpslat", lat);
            params.putParam("ci_gpslong", lan);
        }
        UserPreferences userPreferences = new UserPreferences();
        int cityCode = userPreferences.getCityId();
        int countryCode = userPreferences.getNationalityId();
        // A stored id of 0 is treated as unset and not sent, for city and country alike.
        if (cityCode != 0){
            params.putParam("ci_city_id", cityCode);
        }
        if (countryCode != 0){
            params.putParam("ci_country_id", countryCode);
        }
        // Always asks for the first page of 6 rows, so this list never pages.
        params.putParam("page", 1);
        params.putParam("rows", 6);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());

        OkHttpClientManager.postParamsAsync(params, this, RecommendBean.class, new RecommendListCallback(this));
    }

    @Override
    public void destroy() {
        if (locationManager != null) {
            locationManager.destroy();
        }
        OkHttpClientManager.cancelRequest(this);
    }

    static class RecommendListCallback implements OkHttpClientManager.Callback {
        final RecommendInteractorImpl interactor;

        RecommendListCallback(RecommendInteractorImpl interactor) {
            this.interactor = interactor;
        }

        @Override
        public void onFailure() {
            if(interactor.listener != null)
                interactor.listener.onGetRecommendListError();
        }

        @Override
        public void onResponse(Object o) {
            handleRecommend((RecommendBean)o);
        }

        /**
         * Only a success code reaches onGetRecommendListSuccess; any other code is reported the
         * same way as a network failure.
         */
        public void handleRecommend(RecommendBean bean) {
            if(interactor.listener != null) {
                if(HttpUtils.isSuccessCode(bean.getCode()))
                    interactor.listener.onGetRecommendListSuccess(bean);
                else
                    interactor.listener.onGetRecommendListError();
            }
        }
    }
}
