/*
 * A province picker that returns a province, and a city where the province has one, to its caller
 * with RESULT_OK. It reads the province list from a bundled JSON asset and shows it in a
 * RecyclerView. Some provinces have no city level and finish at once. For any other province it
 * opens RegionCityActivity and forwards that city together with the remembered province. When
 * started with the filter extra, the toolbar's "Unlimited" text returns that text as the province.
 * mProvince is saved in the instance state so it survives recreation while the city picker is
 * open.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ProvicneCityBean;
import com.jaldato.nihao.ui.adapter.RegionProviceAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RegionProvinceActivity extends BaseActivity implements RegionProviceAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.toolbar)
    DefaultTitleView mTooBar;

    @InjectView(R.id.restaurants_list_rv)
    RecyclerView mListView;

    @InjectView(R.id.loading_pv)
    ProgressView mPvLoading;

    private List<ProvicneCityBean> mProvinces = new ArrayList<>();

    private RegionProviceAdapter mAdapter;

    /**
     * mProvince is set on each item click and read back in onActivityResult once the city has been
     * chosen.
     */
    private String mProvince, mCity;

    public static int REQUEST_CITY = 142;

    public static final String EXTRA_FILTER = "com.hzbr.filter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before any result from the city picker can arrive, because that result is
            // paired with this saved province.
            mProvince = savedInstanceState.getString("province");
        }
        setContentView(R.layout.activity_region_city);
        mTooBar.setOnClickIconListener(this);

        // The right text stays disabled unless the filter extra is true.
        mTooBar.setRightTextEnabled(false);
        if (getIntent().getBooleanExtra(EXTRA_FILTER, false)) {
            mTooBar.setRightTextEnabled(true);
            mTooBar.setRightText("Unlimited");
        }

        String mJsonProvinces = Utils.readAssetFile("province_and_city.txt");
        // The asset holds a JSON array; its elements are added in order, so a list position maps
        // to the same province in mProvinces.
        ProvicneCityBean[] mCities = new Gson().fromJson(mJsonProvinces, ProvicneCityBean[].class);
        for (ProvicneCityBean provincnces : mCities) {
            mProvinces.add(provincnces);
        }

        mAdapter = new RegionProviceAdapter(this, mProvinces);
        mAdapter.setOnItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        // The data is read synchronously above, so the loading indicator is hidden as soon as the
        // list is set.
        mPvLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("province", mProvince);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker returns only "city"; the province comes from the earlier click.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CITY) {
            mCity = data.getStringExtra("city");

            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("province", mProvince);
            bundle.putString("city", mCity);
            mIntent.putExtras(bundle);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    public void onItemClick(ProvicneCityBean itemBean, int position) {
        mProvince = itemBean.getProvince_name();
        // These regions have no city level, so the selection ends here
        if (mProvince.equals("Beijing") || mProvince.equals("Shanghai") || mProvince.equals("Tianjin")
                || mProvince.equals("Chongqing") || mProvince.equals("Hong Kong") || mProvince.equals("Aomen")) {
            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("province", mProvince);
            mIntent.putExtras(bundle);
            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            // position indexes mProvinces, which is the same list the adapter was given.
            RegionCityActivity.start(this, mProvinces.get(position).getCities(), REQUEST_CITY);
        }
    }

    public static void startFromActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegionProvinceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithFilter(Activity activity, boolean filter, int requestCode) {
        Intent intent = new Intent(activity, RegionProvinceActivity.class);
        intent.putExtra(EXTRA_FILTER, filter);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the right text itself (here "Unlimited") as the province, with no city.
        bundle.putString("province", mTooBar.getRightText());
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
