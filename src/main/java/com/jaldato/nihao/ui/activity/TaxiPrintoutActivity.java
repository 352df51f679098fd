/*
 * Shows a business address as text and a marker at its location on an AMap 2D map. start passes
 * the given coordinates through Utils.offsetCoordinates and puts the address and the resulting
 * coordinates into extras. onCreate reads them from the Intent on first launch, or after
 * recreation from the saved state that onSaveInstanceState writes under the same keys. The
 * activity forwards its lifecycle calls to the MapView, and initMap sets the map up once.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

public class TaxiPrintoutActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    /**
     * These keys serve both as Intent extras and as saved-state keys, so one set of names covers
     * both sources.
     */
    public static final String EXTRA_BUSINESS_ADDRESS = "com.jaldato.nihao.businessAddress";
    public static final String EXTRA_BUSINESS_LONGITUDE = "com.jaldato.nihao.businessLongitude";
    public static final String EXTRA_BUSINESS_LATITUDE = "com.jaldato.nihao.businessLatitude";

    @InjectView(R.id.tvBusinessAddress) TextView mTvBusinessAddress;
    @InjectView(R.id.aMapView) MapView mAMapView;
    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;

    private AMap aMap;
    private String businessAddress;
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_printout);
        ButterKnife.inject(this);

        Intent intent;
        // A null bundle means first creation, so values come from the Intent; after recreation
        // they come from the bundle written by onSaveInstanceState, and missing coordinates
        // default to 0.
        if(savedInstanceState == null) {
            intent = getIntent();
            businessAddress = intent.getStringExtra(EXTRA_BUSINESS_ADDRESS);
            longitude = intent.getDoubleExtra(EXTRA_BUSINESS_LONGITUDE, 0);
            latitude = intent.getDoubleExtra(EXTRA_BUSINESS_LATITUDE, 0);
        } else {
            businessAddress = savedInstanceState.getString(EXTRA_BUSINESS_ADDRESS);
            longitude = savedInstanceState.getDouble(EXTRA_BUSINESS_LONGITUDE, 0);
            latitude = savedInstanceState.getDouble(EXTRA_BUSINESS_LATITUDE, 0);
        }

        mToolbar.setOnClickIconListener(this);
        mTvBusinessAddress.setText(businessAddress);
        mAMapView = (MapView) findViewById(R.id.aMapView);
        // The MapView must receive onCreate with the saved state before initMap calls getMap on
        // it.
        mAMapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // aMap acts as a once-only guard, so the language, camera and marker are set up only on
        // the first call.
        if (aMap == null) {
            aMap = mAMapView.getMap();
            // Any language code other than chinese falls back to English map labels.
            if (Utils.getLanguageCode(this).equals("chinese")) {
                aMap.setMapLanguage("zh_cn");
            } else {
                aMap.setMapLanguage("en");
            }
            MarkerOptions markerOption = new MarkerOptions();

            // LatLng takes latitude first; start stored loc[0] as latitude and loc[1] as
            // longitude, so this becomes LatLng(loc[0], loc[1]).
            LatLng latLng = new LatLng(latitude, longitude);
            // Animates to the location at zoom level 14 instead of jumping there.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));

            markerOption.position(latLng);
            aMap.addMarker(markerOption);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the activity so its resources go with it.
        mAMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map writes its own state into the same bundle that onCreate later hands
        // back to mAMapView.onCreate.
        mAMapView.onSaveInstanceState(outState);

        outState.putString(EXTRA_BUSINESS_ADDRESS, businessAddress);
        outState.putDouble(EXTRA_BUSINESS_LONGITUDE, longitude);
        outState.putDouble(EXTRA_BUSINESS_LATITUDE, latitude);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }


    public static void start(Context from, String businessAddress, double longitude, double latitude){
        // Called with latitude then longitude; the returned array is stored as latitude from index
        // 0 and longitude from index 1.
        double[] loc = Utils.offsetCoordinates(latitude, longitude);
        Intent intent = new Intent(from, TaxiPrintoutActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ADDRESS, businessAddress);
        intent.putExtra(EXTRA_BUSINESS_LATITUDE, loc[0]);
        intent.putExtra(EXTRA_BUSINESS_LONGITUDE, loc[1]);
        from.startActivity(intent);
    }
}
