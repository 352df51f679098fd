/*
 * A country picker screen that returns the chosen country to its caller as an activity result.
 * onCreate starts a location lookup and asks the presenter for all countries. The presenter
 * reports back through showProgress, hideProgress, getAllCountrySuccess and getAllCountryError,
 * and the location helper through onLocationSuccess and onLocationError. A tapped country returns
 * RESULT_SELECTED with its id and name. China first opens RegionProvinceActivity, and its province
 * and city are forwarded once it returns. mActivity is non-null only from onCreate until
 * onDestroy, and the presenter callbacks check it so they do not touch views after the screen is
 * destroyed.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NationalityBean;
import com.jaldato.nihao.presenter.NationalityPresenter;
import com.jaldato.nihao.presenter.impl.NationalityPresenterImpl;
import com.jaldato.nihao.ui.adapter.NationalitySortAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.RegionMapLocation;
import com.jaldato.nihao.view.NationalityView;

import java.util.List;

public class RegionNationlityActivity extends BaseActivity implements AssortView.OnTouchAssortListener, DefaultTitleView.OnClickIconListener, RegionMapLocation.OnLocationListener, NationalityView {
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    @InjectView(R.id.nationality_list_elv)
    ExpandableListView mNationalityListElv;

    @InjectView(R.id.assort_view)
    AssortView mAssortView;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;

    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;

    @InjectView(R.id.location_tv)
    TextView mTvLocation;

    /**
     * A custom result code, distinct from RESULT_OK, that marks a concrete selection;
     * onAllRegionClick uses RESULT_OK instead, so callers can tell the two outcomes apart.
     */
    public static final int RESULT_SELECTED = 1000;

    public static final String EXTRA_NATIONALITY_ID = "com.jaldato.nihao.nationalityId";

    public static final String EXTRA_NATIONALITY_NAME = "com.jaldato.nihao.nationalityName";

    NationalitySortAdapter mAdapter;

    private NationalityPresenter mPresenter;

    private RegionNationlityActivity mActivity;

    /**
     * Request code for the China province/city sub-selection, checked in onActivityResult.
     */
    public static int REQUEST_PROVINCE = 141;

    private RegionMapLocation mLocation;

    /**
     * Holds the id of the last tapped country so the China branch can still return it after
     * RegionProvinceActivity finishes.
     */
    int mNationalityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_nationality);
        mActivity = this;

        mLocation = new RegionMapLocation();
        // The outcome arrives asynchronously via onLocationSuccess or onLocationError, which show
        // or hide mTvLocation.
        mLocation.startLocation(this);

        mPresenter = new NationalityPresenterImpl(this);
        // The country list comes back through the NationalityView callbacks, so mAdapter stays
        // null until getAllCountrySuccess runs.
        mPresenter.getAllCountry();

        mToolBar.setOnClickIconListener(this);

        // Groups are always expanded, so group clicks are consumed
        mNationalityListElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        mNationalityListElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Appending an empty string turns the child object into its string form; a null
                // child becomes "null".
                String nationalityName = mAdapter.getChild(groupPosition, childPosition) + "";
                // The id is looked up by display name, so it depends on the adapter mapping each
                // name to one id.
                mNationalityId = mAdapter.getCountryId(nationalityName);
                if (nationalityName.equals("China")) {
                    // China continues with a province/city selection
                    RegionProvinceActivity.startFromActivity(RegionNationlityActivity.this, REQUEST_PROVINCE);
                } else {
                    Log.e("TAG", "nationalityName--->" + nationalityName);
                    Intent mIntent = new Intent();
                    mIntent.putExtra(EXTRA_NATIONALITY_ID, mNationalityId);
                    mIntent.putExtra(EXTRA_NATIONALITY_NAME, nationalityName);
                    setResult(RESULT_SELECTED, mIntent);
                    finish();
                }
                // The result value has no effect on either branch, because both branches have
                // already started a new screen or finished this one.
                return false;
            }
        });

        mAssortView.setOnTouchAssortListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the province request is handled; a cancelled province pick
        // leaves this screen open for another choice.
        if (requestCode == REQUEST_PROVINCE && resultCode == RESULT_OK) {
            String province = data.getStringExtra("province");
            // City is null when the province has no city level: for example, picking Beijing
            // returns only a "province" extra.
            String city = data.getStringExtra("city");

            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("province", province);
            bundle.putString("city", city);
            bundle.putString(EXTRA_NATIONALITY_NAME, "China");
            // mNationalityId was set when China was tapped and is returned together with the
            // province and city.
            bundle.putInt(EXTRA_NATIONALITY_ID, mNationalityId);
            mIntent.putExtras(bundle);
            setResult(RESULT_SELECTED, mIntent);
            finish();
        }
    }

    @Override
    public void onTouchAssortListener(String assort) {
        // The letter from the index strip is matched against the adapter's group keys; indexOf
        // returns -1 when no group has that key, and then the list does not move.
        int position = mAdapter.getAssortList().getGroups().indexOf(assort);
        if (position != -1) {
            mNationalityListElv.setSelectedGroup(position);
        }
    }

    @Override
    public void onTouchAssortUP() {

    }

    /**
     * Called right after setAdapter so every child row is visible; the consuming group click
     * listener keeps the groups from collapsing again.
     */
    private void expandAllGroups() {
        int groupNum = mAdapter.getGroupCount();
        for (int i = 0; i < groupNum; i++) {
            mNationalityListElv.expandGroup(i);
        }
    }

    @Override
    public void getAllCountrySuccess(NationalityBean nationalityBeenList) {
        if (mActivity != null){
            mNationalityListElv.setVisibility(View.VISIBLE);
            mAssortView.setVisibility(View.VISIBLE);
            List<NationalityBean.ResultEntity.ItemsEntity> mItems = nationalityBeenList.getResult().getItems();
            // Each successful load replaces the adapter, so a retry after an error rebuilds the
            // list from the new data.
            mAdapter = new NationalitySortAdapter(this, mItems);
            mNationalityListElv.setAdapter(mAdapter);
            expandAllGroups();
        }
    }

    @Override
    public void getAllCountryError() {
        if (mActivity != null){
            // Only the retry button is shown; the list and index strip stay hidden as showProgress
            // left them.
            if (mLoadedFailureRetryBtn.getVisibility() == View.GONE) {
                mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
        if (mActivity != null){
            if (mLoadingPv.getVisibility() == View.GONE) {
                mLoadingPv.setVisibility(View.VISIBLE);
            }

            if (mNationalityListElv.getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the list's layout space while loading, while the retry button
                // below is removed with GONE.
                mNationalityListElv.setVisibility(View.INVISIBLE);
            }

            if (mAssortView.getVisibility() == View.VISIBLE) {
                mAssortView.setVisibility(View.INVISIBLE);
            }

            if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
                mLoadedFailureRetryBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter and location lookup are stopped before super.onDestroy, and mActivity
            // is cleared last so later callbacks see null.
            mPresenter.destroy();
        }
        if (mLocation != null) {
            mLocation.stopLocation();
        }
        super.onDestroy();
        mActivity = null;
    }

    @Override
    public void hideProgress() {
        if (mActivity != null){
            if (mLoadingPv.getVisibility() == View.VISIBLE) {
                mLoadingPv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onRetryClick() {
        // Issues the same request as onCreate, so the usual progress and result callbacks follow.
        mPresenter.getAllCountry();
    }

    @OnClick(R.id.location_tv)
    public void onLocationConfirm() {
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        // Only the location text is returned as the name; no id extra is added on this path.
        bundle.putString(EXTRA_NATIONALITY_NAME, mTvLocation.getText().toString());
        mIntent.putExtras(bundle);
        setResult(RESULT_SELECTED, mIntent);
        finish();
    }

    @OnClick(R.id.all_region_rl)
    public void onAllRegionClick() {
        Intent mIntent = new Intent();
        // RESULT_OK with an intent that has no extras means no specific region was chosen.
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onLocationSuccess(String address, double lat, double lng) {
        mTvLocation.setVisibility(View.VISIBLE);
        // Only the address string is displayed; the coordinates are not stored.
        mTvLocation.setText(address);
    }

    @Override
    public void onLocationError() {
        mTvLocation.setVisibility(View.GONE);
    }

    /**
     * The request is started from the fragment, so the result is delivered to that fragment's
     * onActivityResult.
     */
    public static void startFromFragment(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, RegionNationlityActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startFromActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegionNationlityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
