/*
 * Shows a list of city names supplied by the calling screen and returns the tapped one as an
 * activity result. start packs the list under "list", onCreate reads it back from saved state or
 * from the Intent, and the adapter reports taps to onItemClick. That method sets RESULT_OK with
 * the city under "city" and finishes.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.adapter.RegionCityAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.util.ArrayList;

public class RegionCityActivity extends BaseActivity implements RegionCityAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener{

	private RegionCityAdapter adapter;

	@InjectView(R.id.restaurants_list_rv)
	RecyclerView mListView;
	@InjectView(R.id.loading_pv)
	ProgressView mPvLoading;

	@InjectView(R.id.toolbar)
	DefaultTitleView mTooBar;

	private Thread workerThread;

	private int selectedPosition;

	private ArrayList<String> cities = new ArrayList<>();

	public static final int REQUEST_CODE = 0xC7;


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the list under the same "list" key lets onCreate rebuild the screen after
		// recreation without relying on the Intent.
		outState.putStringArrayList("list", cities);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_city);
		// Saved state takes priority over the Intent. If the Intent has no "list" extra,
		// getStringArrayListExtra returns null and the adapter receives null.
		if(savedInstanceState!= null){
			cities = savedInstanceState.getStringArrayList("list");
		}else{
			cities = getIntent().getStringArrayListExtra("list");
		}
		// The injected fields must already be bound here, or these calls hit null views.
		mTooBar.setOnClickIconListener(this);
		adapter = new RegionCityAdapter(this, cities);
		adapter.setOnItemClickListener(this);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		mListView.setAdapter(adapter);
	}

	/**
	 * The caller gets the chosen city back in its onActivityResult under the requestCode passed
	 * here.
	 */
	public static void start(Activity activity, ArrayList<String> list, int requestCode){
		Intent intent=new Intent(activity,RegionCityActivity.class);
		Bundle bundle=new Bundle();
		bundle.putStringArrayList("list",list);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClickLeftIcon(View v) {
		// Finishing without setResult makes the caller see RESULT_CANCELED with no data.
		finish();
	}

	@Override
	public void onClickRightIcon(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Returns the chosen city to the caller and closes this screen.
	 */
	@Override
	public void onItemClick(String city,int position) {
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		// The caller must read the choice from the result extras under this exact key.
		bundle.putString("city",city);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
