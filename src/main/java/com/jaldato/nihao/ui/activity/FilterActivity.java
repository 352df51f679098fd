/*
 * Edits a filter of gender, city and nationality, or an "all" choice that clears them. start packs
 * the current filter into extras, and onCreate restores them into fields and labels. Each row
 * opens a picker activity for a result. onActivityResult maps each reply into the fields, then
 * updateAllState works out the all flag again. The right icon returns all fields with RESULT_OK.
 * The left icon finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class FilterActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

  public static final String EXTRA_GENDER = "com.jaldato.nihao.gender";
  public static final String EXTRA_NATION = "com.jaldato.nihao.nation";
  public static final String EXTRA_NATION_NAME = "com.jaldato.nihao.nation_name";
  public static final String EXTRA_CITY = "com.jaldato.nihao.city";
  public static final String EXTRA_ALL = "com.jaldato.nihao.all";

  /**
   * Marks gender and nationId as unset; city uses null for the same purpose.
   */
  public static final int NO_VALUE = -1;

  private static final int REQUEST_CITY = 1;
  private static final int REQUEST_GENDER = 2;
  private static final int REQUEST_NATIONALITY = 3;

  @InjectView(R.id.toolbar) DefaultTitleView mToolBar;
  @InjectView(R.id.all_filter_checked_image_id) ImageView mAllImage;
  @InjectView(R.id.filter_gender_tv_id) TextView mGenderTv;
  @InjectView(R.id.filter_city_tv_id) TextView mCityTv;
  @InjectView(R.id.filter_nationality_tv_id) TextView mNationalityTv;

  private boolean allSelected;
  /**
   * Value 0 shows the female label; any other value except NO_VALUE shows the male label.
   */
  private int gender = NO_VALUE;
  private int nationId = NO_VALUE;
  private String nationName;
  private String city;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter);

    mToolBar.setOnClickIconListener(this);

    // When all is set, no other extra is read and the fields keep their unset defaults.
    allSelected = getIntent().getBooleanExtra(EXTRA_ALL, false);
    if (allSelected) {
      mAllImage.setVisibility(View.VISIBLE);
    } else {
      mAllImage.setVisibility(View.GONE);
      gender = getIntent().getIntExtra(EXTRA_GENDER, NO_VALUE);
      if (gender != NO_VALUE) {
        String text;
        if (gender == 0) {
          text = getString(R.string.female);
        } else {
          text = getString(R.string.male);
        }
        mGenderTv.setText(text);
      }
      nationId = getIntent().getIntExtra(EXTRA_NATION, NO_VALUE);
      if (nationId != NO_VALUE) {
        nationName = getIntent().getStringExtra(EXTRA_NATION_NAME);
        mNationalityTv.setText(nationName);
      }
      // Any non-empty city is shown. An empty string is still stored, and updateAllState counts
      // any non-null city as set.
      city = getIntent().getStringExtra(EXTRA_CITY);
      if (!TextUtils.isEmpty(city)) {
        mCityTv.setText(city);
      }
    }
  }

  @Override public void onClickLeftIcon(View v) {
    finish();
  }

  /**
   * Sends every field, even when all is selected. In that case setAllSelected or updateAllState
   * has already reset them to unset.
   */
  @Override public void onClickRightIcon(View v) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_ALL, allSelected);
    intent.putExtra(EXTRA_GENDER, gender);
    intent.putExtra(EXTRA_CITY, city);
    intent.putExtra(EXTRA_NATION, nationId);
    intent.putExtra(EXTRA_NATION_NAME, nationName);
    setResult(RESULT_OK, intent);
    finish();
  }

  public static void start(Activity activity, int requestCode, boolean all, String city,
      String nationName, int nationId, int gender) {
    Intent intent = new Intent(activity, FilterActivity.class);
    // With all true, only EXTRA_ALL is sent, so the other arguments are ignored.
    if (all) {
      intent.putExtra(EXTRA_ALL, all);
    } else {
      intent.putExtra(EXTRA_ALL, all);
      intent.putExtra(EXTRA_CITY, city);
      intent.putExtra(EXTRA_GENDER, gender);
      intent.putExtra(EXTRA_NATION_NAME, nationName);
      intent.putExtra(EXTRA_NATION, nationId);
    }
    activity.startActivityForResult(intent, requestCode);
  }

  @OnClick({ R.id.filter_all_layout, R.id.filter_gender_layout, R.id.filter_city_layout, R.id.filter_nationality_layout })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.filter_all_layout:
        setAllSelected(!allSelected);
        break;
      case R.id.filter_gender_layout:
        GenderFilterActivity.start(this, REQUEST_GENDER);
        break;
      case R.id.filter_city_layout:
        RegionNationlityActivity.startFromActivity(this, REQUEST_CITY);
        break;
      case R.id.filter_nationality_layout:
        NationalityActivity.launch(this, 1, REQUEST_NATIONALITY);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Also accepts each picker's own RESULT_SELECTED code. data is used without a null check, so
    // any accepted result must carry an intent.
    if (resultCode == RESULT_OK
        || resultCode == NationalityActivity.RESULT_SELECTED
        || resultCode == RegionNationlityActivity.RESULT_SELECTED) {
      switch (requestCode) {
        case REQUEST_CITY:
          // The nationality name doubles as the city. For "China" the city extra replaces it,
          // falling back to the province when the city is empty. Example: city "", province
          // "Sichuan" gives city = "Sichuan".
          city = data.getStringExtra("com.jaldato.nihao.nationalityName");
          if ("China".equals(city)) {
            String province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
              city = province;
            }
          }
          // The label is cleared, but city may be "" rather than null here, which updateAllState
          // still treats as set.
          if (TextUtils.isEmpty(city)) {
            mCityTv.setText("");
          } else {
            mCityTv.setText(city);
          }
          break;
        case REQUEST_NATIONALITY:
          // A missing extra yields 0, not NO_VALUE, so it counts as a chosen nationality. Only an
          // explicit -1 clears it.
          nationId = data.getIntExtra("com.jaldato.nihao.nationalityId", 0);
          if (nationId == NO_VALUE) {
            nationName = null;
            mNationalityTv.setText("");
          } else {
            nationName = data.getStringExtra("com.jaldato.nihao.nationalityName");
            mNationalityTv.setText(nationName);
          }
          break;
        case REQUEST_GENDER:
          // The gender picker's value is one higher than this field. Example: 0 becomes -1 and
          // clears it, 1 becomes 0 (female) and 2 becomes 1 (male). A missing extra also clears
          // it.
          gender = data.getIntExtra("com.jaldato.nihao.gender", 0) - 1;
          if (gender == NO_VALUE) {
            mGenderTv.setText("");
          } else if (gender == 0) {
            mGenderTv.setText(getString(R.string.female));
          } else {
            mGenderTv.setText(getString(R.string.male));
          }
          break;
      }
      // Runs after every accepted reply, so picking any value turns "all" off and clearing every
      // value turns it back on.
      updateAllState();
    }
  }

  /**
   * Selecting "all" clears the three values and labels. Deselecting it only hides the check, keeps
   * the values unset, and returns false to the caller until a picker reply sets something.
   */
  private void setAllSelected(boolean allSelected) {
    this.allSelected = allSelected;
    mAllImage.setVisibility(this.allSelected ? View.VISIBLE : View.GONE);
    if (this.allSelected) {
      gender = NO_VALUE;
      nationId = NO_VALUE;
      nationName = null;
      city = null;
      mGenderTv.setText("");
      mNationalityTv.setText("");
      mCityTv.setText("");
    }
  }

  /**
   * The two conditions are exact opposites, so exactly one branch runs. Example: a set gender
   * hides the check, while gender and nationId at NO_VALUE with a null city show it.
   */
  private void updateAllState() {
    if (gender != NO_VALUE || nationId != NO_VALUE || city != null) {
      mAllImage.setVisibility(View.GONE);
      allSelected = false;
    }
    if (gender == NO_VALUE && nationId == NO_VALUE && city == null) {
      allSelected = true;
      mAllImage.setVisibility(View.VISIBLE);
    }
  }
}
