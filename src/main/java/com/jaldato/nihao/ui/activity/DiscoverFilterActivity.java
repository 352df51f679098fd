/*
 * Lets the user build a discover filter, shows it through indicator visibility and returns it to
 * the caller. A filter bean arrives nested in the launch intent under EXTRA_FILTER, and
 * loadFilterFromIntent marks the matching indicators and texts. Click handlers toggle indicators
 * while writing the same choice into mFilter, and applyAllMode with updateAllVisibility shows the
 * All indicator when nothing is set. On confirm, the indicator states are copied once more into
 * mFilter, which is sent back only when All is off. Nationality and city come back from child
 * screens through onActivityResult.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.ui.fragment.BaseFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.FilterAgeBettowView;
import com.jaldato.nihao.utils.LocationPreferences;

/**
 * 发现 过滤页面
 * 
 */
public class DiscoverFilterActivity extends BaseActivity implements
		DefaultTitleView.OnClickIconListener, FilterAgeBettowView.OnCursorChangeListener {

	@InjectView(R.id.discover_filter_follow_iv)
	ImageView mFollowIv;
	@InjectView(R.id.discover_filter_popular_iv)
	ImageView mPopularIv;
	@InjectView(R.id.discover_filter_popular_nearby_ck)
	ImageView mPopularNearbyIv;
	@InjectView(R.id.discover_filter_all_iv)
	ImageView mAllIv;
	@InjectView(R.id.seekbar)
	FilterAgeBettowView mSeekbar;
	@InjectView(R.id.toolbar)
	DefaultTitleView mToolbar;
	@InjectView(R.id.discover_filter_age_tv)
	TextView mAgeTv;
	@InjectView(R.id.discover_filter_nationality_tv)
	TextView mNationalityTv;
	@InjectView(R.id.discover_filter_city_tv)
	TextView mCityTv;
	@InjectView(R.id.discover_filter_popular_nearby_ll)
	RelativeLayout mNearbyLl;
	@InjectView(R.id.discover_filter_popular_nearby_ll_line)
	View mNearbyLlLine;

	@InjectViews({ R.id.discover_filter_woman_iv, R.id.discover_filter_man_iv })
	ImageView[] mSexIvs;

	/**
	 * True means no option is chosen. onConfirmClick recomputes it from the All indicator before
	 * returning a result.
	 */
	private boolean mIsAll = true; // 当前状态是否是All

	private DiscoverFilterBean mFilter; // 过滤器
	private String mAgeMin; // 最小年龄
	private String mAgeMax;// 最大年龄

	public static final String EXTRA_FILTER = "com.brkj.filter";
	private LocationPreferences mLocationPrefs;

	/** 城市请求Request id */
	public static final int CITY_REQUEST_CODE = 1;
	/**
	 * The caller's fragment receives the result under this code; see start.
	 */
	public static final int REQUEST_CODE = 322;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both keys are read back in onCreate, and the saved bean holds the toggles made so far.
		outState.putBoolean("isAll",mIsAll);
		outState.putParcelable("data",mFilter);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_filter);
		// The restored bean is repacked into the same nested-bundle shape that start uses, so
		// loadFilterFromIntent reads a fresh launch and a restore the same way.
		if (savedInstanceState != null) {
			Bundle saved = new Bundle();
			saved.putParcelable(EXTRA_FILTER, savedInstanceState.getParcelable("data"));
			getIntent().putExtra(EXTRA_FILTER, saved);
		}
		initData();
		// Restoring in All mode clears whatever the restored bean marked. This leaves a fresh bean
		// with only the location applied.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isAll")) {
			applyAllMode(true);
		}
		bindListeners();
	}

	private void initData() {
		mLocationPrefs = new LocationPreferences();
		loadFilterFromIntent();
		applyLocation();
	}

	/**
	 * 获取传过来的Filter
	 */
	private void loadFilterFromIntent() {
		// The extra is a Bundle that wraps the bean, with both stored under EXTRA_FILTER.
		Bundle args = getIntent().getBundleExtra(EXTRA_FILTER);
		if (args == null) {
			mAllIv.setVisibility(View.VISIBLE);
		} else {
			mFilter = args.getParcelable(EXTRA_FILTER);
			// A bundle without a bean yields an empty bean and leaves mIsAll true.
			if (mFilter != null) {
				mIsAll = false;
				mAllIv.setVisibility(View.INVISIBLE);
				//初始化 displayContent
				if (mFilter.getFilter_is_top() == 1) {
					mPopularIv.setVisibility(View.VISIBLE);
				}
				if (mFilter.getFilter_ci_city() != null) {
					mCityTv.setText(mFilter.getFilter_ci_city());
				}

				if (mFilter.getFilter_ci_country() != null) {
					mNationalityTv.setText(mFilter.getFilter_ci_country());
				}

				if (mFilter.getFilter_is_follow() != 0) {
					mFollowIv.setVisibility(View.VISIBLE);
				}
				// Sex code 2 means no sex is chosen. Code 1 marks the man indicator (index 1), and
				// any other value marks the woman indicator (index 0).
				if (mFilter.getFilter_ci_sex() != 2) {
					if (mFilter.getFilter_ci_sex() == 1) {
						mSexIvs[1].setVisibility(View.VISIBLE);
					} else {
						mSexIvs[0].setVisibility(View.VISIBLE);
					}
				}
				// 置顶附近
				if (mFilter.getFilter_is_nearby() != 0) {
					mPopularNearbyIv.setVisibility(View.VISIBLE);
				}
			} else {
				mFilter = new DiscoverFilterBean();
			}
		}
	}

	/**
	 * 确定 置顶附近功能
	 */
	public void applyLocation() {
		// GPS coordinates are copied into the filter only when a longitude is stored. With none,
		// the nearby row and its divider are hidden so that option can't be picked.
		if (mLocationPrefs.getLongitude() != null
				&& !mLocationPrefs.getLongitude().equals("")) {
			mFilter.setFilter_gps_long(mLocationPrefs.getLongitude());
			mFilter.setFilter_gps_lat(mLocationPrefs.getLatitude());
		} else {
			mNearbyLl.setVisibility(View.GONE);
			mNearbyLlLine.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		mSeekbar.setOnCursorChangeListener(this);
		mToolbar.setOnClickIconListener(this);
	}

	@OnClick(R.id.discover_filter_all_ll)
	public void onAllClick() {
		mAllIv.setVisibility(View.VISIBLE);
		applyAllMode(true);
	}

	@OnClick(R.id.discover_filter_nationality_ll)
	public void onNationalityClick() {
		// Request code 123 is matched in onActivityResult. All mode is left at once, before any
		// nationality is chosen.
		NationalityActivity.launchFiltered(this, 0, 123, true);
		applyAllMode(false);
	}

	@OnClick(R.id.discover_filter_city_ll)
	public void onCityClick() {
		// The chosen city or province comes back in onActivityResult under CITY_REQUEST_CODE.
		RegionProvinceActivity.startWithFilter(this, true, CITY_REQUEST_CODE);
		applyAllMode(false);
	}

	@OnClick(R.id.discover_filter_man_ck)
	public void onSexManClick() {
		// Turning man on hides woman and sets sex 1. Turning it off only hides the indicator and
		// leaves sex unchanged in mFilter. Example: man on then off keeps sex 1 in the bean until
		// confirm, where fillFilterFromViews sets it to 2 because both indicators are hidden.
		if (mSexIvs[1].getVisibility() == View.INVISIBLE) {
			if(mSexIvs[0].getVisibility()==View.VISIBLE){
				mSexIvs[0].setVisibility(View.INVISIBLE);
			}
			mSexIvs[1].setVisibility(View.VISIBLE);
			mFilter.setFilter_ci_sex(1);
		} else {
			mSexIvs[1].setVisibility(View.INVISIBLE);
		}
		applyAllMode(false);
	}

	@OnClick(R.id.discover_filter_woman_ck)
	public void onWomanClick() {
		if (mSexIvs[0].getVisibility() == View.INVISIBLE) {
			if(mSexIvs[1].getVisibility()==View.VISIBLE){
				mSexIvs[1].setVisibility(View.INVISIBLE);
			}
			mSexIvs[0].setVisibility(View.VISIBLE);
			mFilter.setFilter_ci_sex(0);
		} else {
			mSexIvs[0].setVisibility(View.INVISIBLE);
		}
		applyAllMode(false);
	}

	@OnClick(R.id.discover_filter_popular_ll)
	public void onPopularClick() {
		// Indicator visibility is the state here: INVISIBLE means off. Follow and nearby use the
		// same pattern.
		if (mPopularIv.getVisibility() == View.INVISIBLE) {
			mPopularIv.setVisibility(View.VISIBLE);
			mFilter.setFilter_is_top(1);
		} else {
			mPopularIv.setVisibility(View.INVISIBLE);
			mFilter.setFilter_is_top(0);
		}
		applyAllMode(false);
	}

	@OnClick(R.id.discover_filter_follow_ll)
	public void onFollowClick() {
		if (mFollowIv.getVisibility() == View.INVISIBLE) {
			mFollowIv.setVisibility(View.VISIBLE);
			mFilter.setFilter_is_follow(1);
		} else {
			mFollowIv.setVisibility(View.INVISIBLE);
			mFilter.setFilter_is_follow(0);
		}
		applyAllMode(false);
	}

	@OnClick(R.id.discover_filter_popular_nearby_ll)
	public void onPopularNearbyClick() {
		if (mPopularNearbyIv.getVisibility() == View.INVISIBLE) {
			mPopularNearbyIv.setVisibility(View.VISIBLE);
			mFilter.setFilter_is_nearby(1);
		} else {
			mPopularNearbyIv.setVisibility(View.INVISIBLE);
			mFilter.setFilter_is_nearby(0);
		}
		applyAllMode(false);
	}

	/**
	 * The bean is nested in a Bundle extra. The result goes to the fragment, not its activity,
	 * under REQUEST_CODE.
	 */
	public static void start(Context context, BaseFragment fragment,
			DiscoverFilterBean filter) {
		Intent intent = new Intent(context, DiscoverFilterActivity.class);
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_FILTER, filter);
		intent.putExtra(EXTRA_FILTER, args);
		fragment.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onLeftCursorChanged(final int percent, String number) {
		// The cursor reports its age as text, which is kept as given.
		this.mAgeMin = number;
		updateAgeText();
	}

	@Override
	public void onRightCursorChanged(final int percent, String number) {
		this.mAgeMax = number;
		updateAgeText();
	}

	@Override
	public void onClickLeftIcon(View view) {
		finish();
	}

	@Override
	public void onClickRightIcon(View view) {

	}

	/**
	 * 切换 ALL 状态, temp 为 true 时清空所有过滤条件
	 */

	private void applyAllMode(boolean temp) {
		// With true, every indicator and text is cleared and mFilter is replaced. applyLocation
		// then runs again so the coordinates survive the reset. With false, only the All indicator
		// is hidden.
		mIsAll = temp;
		if (temp) {
			mSexIvs[0].setVisibility(View.INVISIBLE);
			mSexIvs[1].setVisibility(View.INVISIBLE);
			mFollowIv.setVisibility(View.INVISIBLE);
			mPopularIv.setVisibility(View.INVISIBLE);
			mPopularNearbyIv.setVisibility(View.INVISIBLE);
			mCityTv.setText("");
			mNationalityTv.setText("");
			mFilter=new DiscoverFilterBean(); //重置
			applyLocation();
		} else {
			if (mAllIv.getVisibility() != View.INVISIBLE) {
				mAllIv.setVisibility(View.INVISIBLE);
			}
		}
		// Recomputing here lets a toggle back to nothing show All again. Example: popular on then
		// off leaves every indicator hidden and both texts empty, so All becomes visible.
		updateAllVisibility();
	}

	/**
	 * 更新All
	 */
	private void updateAllVisibility() {
		// Any shown indicator, or any non-empty nationality or city text, hides All with GONE.
		// isHidden counts GONE and INVISIBLE alike.
		if ((!TextUtils.isEmpty(mNationalityTv.getText().toString()))
				|| !(isHidden(mFollowIv)) || !(isHidden(mSexIvs[0]))
				|| !(isHidden(mSexIvs[1])) || !(isHidden(mFollowIv))
				|| !(isHidden(mPopularIv))
				|| !(isHidden(mPopularNearbyIv)) || !(TextUtils.isEmpty(mCityTv.getText().toString()))) {
			mAllIv.setVisibility(View.GONE);
		} else {
			mAllIv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断View是否隐藏
	 */

	private boolean isHidden(View view) {
		return (view.getVisibility() == View.GONE)
				|| (view.getVisibility() == View.INVISIBLE);
	}

	/**
	 * 根据All的状态来填充Filter
	 */
	private void fillFilterFromViews() {

		// An empty or "Unlimited" nationality resets the country id to 0. Otherwise the id set in
		// onActivityResult stays.
		if (mNationalityTv.getText().toString().equals("")) {
			mFilter.setFilter_ci_country_id(0);
		}else if( mNationalityTv.getText().toString().equals("Unlimited")){
			mFilter.setFilter_ci_country_id(0);
		}

		if (mFollowIv.getVisibility() == View.INVISIBLE) {
			mFilter.setFilter_is_follow(0);
		} else {
			mFilter.setFilter_is_follow(1);
		}

		// Sex becomes 2 only when both indicators are hidden. Otherwise the value set by the last
		// sex click stays.
		if ((mSexIvs[0].getVisibility() == View.INVISIBLE)
				&& (mSexIvs[1].getVisibility() == View.INVISIBLE)) {
			mFilter.setFilter_ci_sex(2);
		}

		if (mPopularIv.getVisibility() == View.INVISIBLE) {
			mFilter.setFilter_is_top(0);
		} else {
			mFilter.setFilter_is_top(1);
		}

		// The nearby indicator may also be GONE, and that counts as off.
		if (mPopularNearbyIv.getVisibility() == View.INVISIBLE || mPopularNearbyIv.getVisibility() == View.GONE) {

			mFilter.setFilter_is_nearby(0);
		} else {
			mFilter.setFilter_is_nearby(1);
		}
	}

	/**
	 * 确认 返回过滤结果
	 */
	@OnClick(R.id.discover_filter_conrim)
	public void onConfirmClick() {
		Intent intent = new Intent();
		// 更新mIsAll的状态需要判断当前的status
		if (isHidden(mAllIv)) {
			mIsAll = false;
		} else {
			mIsAll = true;
		}
		//所有的条件过滤
		if (!mIsAll) {
			fillFilterFromViews();
			Bundle args = new Bundle();
			args.putParcelable(EXTRA_FILTER, mFilter);
			intent.putExtra(EXTRA_FILTER, args);
		}
		// isAll is always sent, while the filter bundle is sent only when All is off.
		intent.putExtra("isAll", mIsAll);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void updateAgeText() {
		// Shows "min-max" and leaves a missing end blank. Example: only the left cursor reporting
		// 18 gives "18-". The ages are only displayed and are not written into mFilter here.
		mAgeTv.setText((mAgeMin == null ? "" : mAgeMin) + "-" + (mAgeMax == null ? "" : mAgeMax));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The nationality id defaults to 0 when absent. The name goes both to the text view and
		// into the bean.
		if (resultCode == NationalityActivity.RESULT_SELECTED && requestCode == 123) {
			int id = data.getIntExtra("com.jaldato.nihao.nationalityId", 0);
			String name = data.getStringExtra("com.jaldato.nihao.nationalityName");
			mNationalityTv.setText(name);
			mFilter.setFilter_ci_country_id(id);
			mFilter.setFilter_ci_country(name);
			updateAllVisibility();
		} else if (requestCode == CITY_REQUEST_CODE && resultCode == RESULT_OK) {
			String city = data
					.getStringExtra("city");
			String province = data
					.getStringExtra("province");
			// A non-empty city replaces the province, so the narrower place is shown and stored.
			// Example: with no city, the province name is used.
			if (!TextUtils.isEmpty(city)) {
				province = city;
			}
			mCityTv.setText(province);

			mFilter.setFilter_ci_city(province);
			updateAllVisibility();
		}
	}
}
