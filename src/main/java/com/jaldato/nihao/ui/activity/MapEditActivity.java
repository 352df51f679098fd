/*
 * Lets the user mark a point on an AMap 2D map and returns it to the caller. The activity is its
 * own location source: activate and deactivate manage a LocationManagerProxy, and each fix moves
 * the camera and adds a marker. A map tap marks the point through showPosition, which records it
 * in coordinates as "latitude,longitude", and starts an async reverse geocode whose formatted
 * address is handed to the presenter. The MapEditView callbacks addressToast and onEnglishAddress
 * write an address into the search text. A search pick and a city pick also feed in, and the right
 * title text sends coordinates, address and city back.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MapLatitudeBean;
import com.jaldato.nihao.presenter.MapEditPresenter;
import com.jaldato.nihao.presenter.impl.MapEditPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.MapEditView;

import java.util.List;

public class MapEditActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, AMapLocationListener,
        AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener, DefaultTitleView.OnClickIconListener, MapEditView {
    @InjectView(R.id.toolbar)
    DefaultTitleView actionBar;
    // mBody 地图
    @InjectView(R.id.mapBody)
    MapView mBodyMap;
    // 地图上面的 搜索编辑文本
    @InjectView(R.id.sousuo_map)
    TextView sousuo;
    // 地图
    AMap map;
    // 定位监听
    private LocationSource.OnLocationChangedListener locationListener;
    // Ui 信息 缩放工具条
    private UiSettings uiSettings;
    private LocationManagerProxy locationManager;
    //经纬度信息
    public String coordinates;
    //城市信息
    public String city;
    private Double longitude;
    private Double latitude;
    private MapEditPresenter presenter;
    private GeocodeSearch geocodeSearch;
    /**
     * Non-null only between onCreate and onDestroy; the presenter callbacks test it.
     */
    private MapEditActivity activeActivity;
    LocationPreferences locationPreferences;
    MaterialDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_edit);
        activeActivity = this;
        locationPreferences=new LocationPreferences();
        // Requests a city as soon as the screen opens, using request code 313. onActivityResult
        // reads the choice from LocationPreferences rather than from the returned intent.
        SelectCityActivity.startForMode(MapEditActivity.this, 313, 3);
        MyLog.e("Create Event", "You Clicked Location");
        actionBar.setOnClickIconListener(this);
        mBodyMap.onCreate(savedInstanceState);
        // The confirm text starts disabled and grey; showPosition enables it and turns it white
        // once a point is marked.
        actionBar.setRightTextEnabled(false);
        actionBar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        sousuo.setOnClickListener(this);
        presenter = new MapEditPresenterImpl(this);
        // 初始化地图
        setupMap(savedInstanceState);
        // Runs after setupMap, so map is already set. Because showPosition clears the map, this
        // marker replaces any point restored in setupMap, and the confirm text is enabled straight
        // away.
        showPosition(30.26, 120.1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the city pick, an empty pinyin ends handling here. Otherwise city is set and the
        // checks below still run.
        if (requestCode == 313 && resultCode == RESULT_OK) {
            if(TextUtils.isEmpty(locationPreferences.getCityPinYin())){
                return;
            }
            city = locationPreferences.getCityPinYin();
        }
        // A resultCode of 1 (Activity.RESULT_FIRST_USER) closes this screen whatever the request,
        // and it is checked before the search result.
        if (resultCode == 1) {
            finish();
        }else if(requestCode == SearchFriendsActivity.REQUEST_CODE_SEARCH){
            if(resultCode == RESULT_OK){
                Double latitude = data.getDoubleExtra("latitude", 0.0);
                Double Longitude = data.getDoubleExtra("longitude", 0.0);
                String addressStr = data.getStringExtra("address");
                // A search result whose address is null or empty changes nothing; otherwise both
                // the search text and the marker move to it.
                if(addressStr!=null&&!addressStr.equals(""))
                {
                    sousuo.setText(addressStr);
                   showPosition(latitude,Longitude);
                }
            }
        }
    }
    private void setupMap(Bundle savedInstanceState) {
        if (map == null) {
            map = mBodyMap.getMap();
        }
        // With the activity as the map's location source, enabling the location layer below leads
        // the map to call activate.
        map.setLocationSource(this);// 设置定位监听
        map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置缩放按钮的位置
        map.getUiSettings().setZoomPosition(15);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        if(savedInstanceState!=null){
            // Restores a marked point from the "xDouble" and "yDouble" keys, passed in
            // showPosition's latitude, longitude order.
            showPosition(savedInstanceState.getDouble("xDouble"),savedInstanceState.getDouble("yDouble"));
        }
        map.setMyLocationStyle(myLocationStyle);
        map.setOnMapClickListener(this);
        map.setMapLanguage("en");
        // activate only builds and registers a proxy when this field is null, so the proxy created
        // here gets no update request until deactivate clears it.
        locationManager = LocationManagerProxy.getInstance(MapEditActivity.this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        mBodyMap.onPause();
    }
    @Override
    protected void onDestroy() {
        // Cleared before super and the map teardown, so addressToast or onEnglishAddress calls
        // that arrive afterwards leave the views alone.
        activeActivity = null;
        super.onDestroy();
        mBodyMap.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mBodyMap.onResume();
        // deactivate releases the location proxy and nulls it, so activate builds a new one and
        // registers for updates, here with the saved listener or later when the map calls it.
        LocationSource.OnLocationChangedListener listener = locationListener;
        deactivate();
        if (listener != null) {
            activate(listener);
        }
    }
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }
    @Override
    public void onClickRightIcon(View view) {
        // Sends coordinates back as "xy", the current search text as "address" and city as "city".
        // city stays null if no city pick returned a value.
        Intent intent = new Intent();
        String addressStr = sousuo.getText().toString();
        MyLog.e("TAG", "addressStr+" + addressStr);
        intent.putExtra("xy",coordinates);
        intent.putExtra("address",addressStr);
        intent.putExtra("city",city);
        setResult(RESULT_OK, intent);
        finish();
    }
  @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter is consumed and does nothing; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;} else{ return super.onKeyDown(keyCode, event);}
    }
    // 激活定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // 激活定位
        this.locationListener = listener;
        // The new proxy asks the "lbs" provider for fixes at most every 60 000 ms and 10 m apart.
        if (locationManager == null) {
            // 初始化定位
            locationManager = LocationManagerProxy.getInstance(this);
            // 设置定位回调监听
            locationManager.requestLocationData("lbs", 60 * 1000, 10,
                    this);
        }
    }
    // 停止定位
    @Override
    public void deactivate() {
        // 停止定位
        locationListener = null;
        // Updates are removed before the proxy is destroyed. With locationListener null,
        // onLocationChanged ignores any later fix, and the null proxy lets activate build a new
        // one.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }
    @Override
    public void onLocationChanged(AMapLocation location) {
        // 位置改变
        if (locationListener != null && location != null) {
            // Passes the fix to the map's location layer, then centres at zoom 14 and adds a
            // marker. Unlike showPosition it neither clears old markers nor updates coordinates,
            // so each fix adds another marker and the point sent back stays unchanged.
            locationListener.onLocationChanged(location);
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,14));
            markerOptions.position(latLng);
            map.addMarker(markerOptions);
        }
    }
    /**
     * The platform LocationListener callbacks do nothing; fixes arrive through the AMapLocation
     * overload.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onProviderDisabled(String provider) {
    }
    /**
     * The caller gets RESULT_OK with the "xy", "address" and "city" extras when the right title
     * text is tapped.
     */
    public static void launchForResult(Activity parentActivity, int requestCode) {
        Intent intent = new Intent(parentActivity, MapEditActivity.class);
        parentActivity.startActivityForResult(intent, requestCode);
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        MyLog.e("TAG", "onTextChanged");

    }
    @Override
    public void afterTextChanged(Editable editable) {
        MyLog.e("TAG", "afterTextChanged");
    }
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        MyLog.e("TAG", "onGetInputtips");
    }
    /**
     * x goes to LatLng's latitude slot and y to longitude. For example, (30.26, 120.1) sets
     * coordinates to "30.26,120.1". clear() leaves only this marker on the map.
     */
    public void showPosition(final Double x, final Double y) {
        coordinates=x+","+y;
        actionBar.setRightTextEnabled(true);
        actionBar.setRightTextColor(getResources().getColor(R.color.white));
        map.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(x, y);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,14));
        markerOptions.position(latLng);
        map.addMarker(markerOptions);
    }
    //地址解析
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result or address ends the callback; otherwise the formatted address goes to the
        // presenter with a null second argument.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        MyLog.e("TAG", "regeocodeResult.getRegeocodeAddress()---->" + regeocodeResult.getRegeocodeAddress().toString());
        MyLog.e("TAG", "regeocodeResult.getRegeocodeAddress()---->" + regeocodeResult.getRegeocodeQuery().toString());
        MyLog.e("TAG", "i---->" + i);
        presenter.getAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress(),null);
    }
    //地址解析
    @Override
    public void onGeocodeSearched(GeocodeResult regeocodeResult, int i) {
        MyLog.e("TAG", "regeocodeResult.getRegeocodeAddress()---->" + regeocodeResult.getGeocodeAddressList().get(i).getCity());
        MyLog.e("TAG", "regeocodeResult.getRegeocodeAddress()---->" + regeocodeResult.getGeocodeAddressList().get(i).getDistrict());
        MyLog.e("TAG", "i---->" + i);
        // The duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(
                MapEditActivity.this,
                "regeocodeResult.getRegeocodeAddress()---->"
                        + regeocodeResult.getGeocodeAddressList().get(i).getCity() +
                        "regeocodeResult.getRegeocodeAddress()---->"
                        + regeocodeResult.getGeocodeAddressList().get(i).getDistrict(),
                0).show();
    }
    @Override
    public void onMapClick(LatLng latLng) {
        // A new GeocodeSearch is made for each tap. getFromLocationAsyn returns at once, and the
        // address arrives later in onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //异步方法
        double[] latlng = Utils.offsetCoordinates(latLng.latitude,latLng.longitude);

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes the tapped point unchanged, within a 200 m radius, treating it as
        // "autonavi" coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        MyLog.e("TAG", "latLng.latitude---->" + latlng[0]);
        MyLog.e("TAG", "latLng.longitude---->" + latlng[1]);
        MyLog.e("TAG", "latLng.toString---->" + latLng.toString());
        // The marker and coordinates move at once; the search text changes only when the address
        // comes back.
        showPosition(latLng.latitude,latLng.longitude);
    }
    @Override
    public void addressToast(String address) {
        if(activeActivity != null){
            sousuo.setText(address);
        }
    }
    @Override
    public void onEnglishAddress(MapLatitudeBean mapLatitudeBean) {
        if(activeActivity != null){
            // Uses the first result's formatted address and shows it through addressToast.
            this.addressToast(mapLatitudeBean.getResults()[0].getFormatted_address());
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sousuo_map:
                // Opens the search screen seeded with the current search text.
                SearchFriendsActivity.startWithKeyword(MapEditActivity.this, sousuo.getText()
                        .toString());
            default:break;
        }
    }
}
