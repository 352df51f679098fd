/*
 * Shows one location on an AMap 2D map with a single marker. launch shifts the caller's
 * coordinates through Utils.offsetCoordinates and passes the two results as intent extras.
 * onCreate reads them back, or reads them from the saved state after recreation, and forwards
 * lifecycle calls to the MapView. initMap then centres the camera at zoom 14 and drops the marker.
 * The left title icon closes the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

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

public class MapActivity extends  BaseActivity implements DefaultTitleView.OnClickIconListener {
	/**
	 * Keys shared by the launch intent and the saved-state bundle, so both sources are read with
	 * the same names.
	 */
	public static final String businessLongitudeKey = "com.jaldato.nihao.businessLongitude";
	public static final String businessLatitudeKey = "com.jaldato.nihao.businessLatitude";
	@InjectView(R.id.toolbar)
	DefaultTitleView actionBar;
	@InjectView(R.id.mapBody)
	MapView mapView;
	private Double longitude;
	private Double latitude;
	AMap map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		ButterKnife.inject(this);
		//获取数据
		if(savedInstanceState==null){
			// getDoubleExtra returns 0 when an extra is missing, so both fields are always
			// non-null and onSaveInstanceState can unbox them.
			longitude= getIntent().getDoubleExtra(businessLongitudeKey,0);
			latitude= getIntent().getDoubleExtra(businessLatitudeKey, 0);
		}else{
			longitude = savedInstanceState.getDouble(businessLongitudeKey, 0);
			latitude = savedInstanceState.getDouble(businessLatitudeKey,0);
		}
		//地图
		mapView = (MapView) findViewById(R.id.mapBody);
		// Forwarded before initMap so that the map view has been created when getMap is called.
		mapView.onCreate(savedInstanceState);
		actionBar.setOnClickIconListener(this);
		initMap();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
		outState.putDouble(businessLatitudeKey,latitude);
		outState.putDouble(businessLongitudeKey,longitude);
	}

	private void initMap() {
		if (map == null) {
			map = mapView.getMap();
			// Map labels are Chinese only when Utils reports the code "chinese"; every other
			// language gets English.
			if(Utils.getLanguageCode(this).equals("chinese")){
				map.setMapLanguage("zh_cn");
			}else{
				map.setMapLanguage("en");
			}
			MarkerOptions markerOptions = new MarkerOptions();
			// LatLng receives the longitude field as its first argument and the latitude field as
			// its second.
			LatLng latLng = new LatLng(longitude, latitude);
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,14));
			markerOptions.position(latLng);
			map.addMarker(markerOptions);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}












	@Override
	public void onClickLeftIcon(View view) {
		finish();
	}

	@Override
	public void onClickRightIcon(View view) {

	}

	public static void launch(Context context, double latitude,double longitude){
		// a[0] is stored under the longitude key and a[1] under the latitude key, and onCreate
		// reads them back by those same keys.
		double[] a = Utils.offsetCoordinates(longitude,latitude);
		Intent intent = new Intent(context,MapActivity.class);
		intent.putExtra(businessLongitudeKey, a[0]);
		intent.putExtra(businessLatitudeKey,a[1]);
		context.startActivity(intent);
	}

}
