/*
 * Collects an insurance request from the user and submits it through a presenter. Tapping a row
 * opens a text input dialog, a single-choice list, the city picker activity or a birthday dialog,
 * and each result is written both to a TextView and to the shared InsuranceBean.
 * updateSubmitButton then enables the submit button only when all eight bean fields are filled.
 * Submitting shows a progress dialog and hands the bean to InsurancePresenterImpl, which reports
 * back through subInsuranceSuccess or subInsuranceError.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.InsuranceBean;
import com.jaldato.nihao.presenter.InsurancePresenter;
import com.jaldato.nihao.presenter.impl.InsurancePresenterImpl;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.SelectedDialog;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.InsruanceView;

public class InsuranceActivity extends BaseActivity implements View.OnClickListener,
							BirthdayDialog.OnSelectBirthdayListener, DefaultTitleView.OnClickIconListener, SelectedDialog.SelectedOnClickListener,
						InsruanceView
{

	@InjectView(R.id.insurance_bar)
	DefaultTitleView insuranceBar;

	@InjectView(R.id.insurance_title)
	TextView mTitle;
	@InjectView(R.id.insurance_name)
	TextView mName;
	@InjectView(R.id.insurance_phone)
	TextView mPhone;
	@InjectView(R.id.insurance_email)
	TextView mEmail;
	@InjectView(R.id.insurance_area)
	TextView mArea;
	@InjectView(R.id.insurance_city)
	TextView mCity;
	@InjectView(R.id.insurance_birthday)
	TextView mBirthday;
	@InjectView(R.id.insurance_options)
	TextView mOptions;
	@InjectView(R.id.insurance_title_ly)
	LinearLayout mTitlely;
	@InjectView(R.id.insurance_name_ly)
	LinearLayout mNamely;
	@InjectView(R.id.insurance_phone_ly)
	LinearLayout mPhonely;
	@InjectView(R.id.insurance_email_ly)
	LinearLayout mEmailly;
	@InjectView(R.id.insurance_area_ly)
	LinearLayout mArealy;
	@InjectView(R.id.insurance_city_ly)
	LinearLayout mCityly;
	@InjectView(R.id.insurance_birthday_ly)
	LinearLayout mBirthdayly;
	@InjectView(R.id.insurance_options_ly)
	LinearLayout mOptionsly;
	@InjectView(R.id.insurance_btn)
	Button mBtn;

	/**
	 * Created once in onCreate and reused; its listener is set again on each tap of the birthday
	 * row.
	 */
	private BirthdayDialog birthdayDialog;
	private static final int cityRequestCode = 100;
	private LocationPreferences locationPreferences;
	/**
	 * updateSubmitButton checks this bean, not the TextViews, and the presenter receives it, so
	 * every edit path must write its value here as well as to the view.
	 */
	InsuranceBean insuranceBean;

	/**
	 * Set only when submit is tapped; the presenter callbacks dismiss it.
	 */
	private MaterialDialog loadingDialog;
	private SelectedDialog selectedDialog;
	private static final String areaOfCoverageKey = "Area_of_Coverage";
	private InsurancePresenter presenter;
	/**
	 * Holds this activity until onDestroy sets it to null; the presenter callbacks test it so that
	 * a result arriving after destruction shows no toast and touches no dialog.
	 */
	private InsuranceActivity liveActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		liveActivity = this;

		birthdayDialog = new BirthdayDialog(this, true);
		locationPreferences = new LocationPreferences();
		// The bean must exist before initDefaults and updateSubmitButton, which both write or read
		// it.
		insuranceBean = new InsuranceBean();
		insuranceBar.setOnClickIconListener(this);

		initDefaults();
		updateSubmitButton();

		presenter = new InsurancePresenterImpl(this);
		mTitlely.setOnClickListener(this);
		mNamely.setOnClickListener(this);
		mPhonely.setOnClickListener(this);
		mEmailly.setOnClickListener(this);
		mArealy.setOnClickListener(this);
		mCityly.setOnClickListener(this);
		mBirthdayly.setOnClickListener(this);
		mOptionsly.setOnClickListener(this);
		mBtn.setOnClickListener(this);
	}

	private void initDefaults()
	{
		selectedDialog = new SelectedDialog(this, 12121);
		selectedDialog.setSelectedOnClickListener(this);
		// Phone and email come from the stored user data into both the view and the bean, and area
		// and coverage get fixed defaults, so the user still has to fill title, name, city and
		// birthday.
		String email=new UserPreferences().getEmail();
		mPhone.setText(UserPreferences.getCachedPhone());
		insuranceBean.setPhone(UserPreferences.getCachedPhone());
		insuranceBean.setEmail(email);
		mEmail.setText(email);
		mArea.setText("Greater China");
		insuranceBean.setArea("Greater China");
		mOptions.setText("Medical Insurance");
		insuranceBean.setOptions("Medical Insurance");

	}

	/**
	 * Opens the form from another activity; the sex value travels as the "sex" extra.
	 */
	public static void start(Activity activity, int sex)
	{
		Intent intent = new Intent(activity, InsuranceActivity.class);
		intent.putExtra("sex", sex);
		activity.startActivity(intent);
	}


	/**
	 * 设置输入框对话框
	 *
	 * @param title
	 * @param hint
	 * @param tv
	 */
	private void showInputDialog(String title, String hint, final TextView tv, int input_type)
	{
		// The dialog is prefilled with the row's current text and uses the given input type (plain
		// text, phone or email keyboard). Cancelling leaves both view and bean unchanged.
		new MaterialDialog.Builder(this).title(title).inputType(input_type)
				.positiveText("OK").negativeText(R.string.cancel).input(hint, tv.getText().toString(), new MaterialDialog.InputCallback()
		{
			@Override
			public void onInput(MaterialDialog materialDialog, CharSequence charSequence)
			{
				tv.setText(charSequence);
				// Copies all three text rows into the bean, not just the edited one, so the bean
				// always matches what name, phone and email show.
				readInputFields();
				updateSubmitButton();

			}
		}).show();
	}

	/**
	 * Enables the button and colours it yellow when every required bean field is non-empty,
	 * otherwise disables it and colours it gray; the text stays white in both states. It runs
	 * after each change so the button follows the bean.
	 */
	final void updateSubmitButton()
	{
		// City and birthday go through TextUtils.isEmpty, which also counts null as empty; the
		// other six are compared with the empty string. For example, with only the prefilled
		// phone, email, area and option set, name is still empty and the button stays gray.
		if (!insuranceBean.getPhone().equals("")
				&& !insuranceBean.getArea().equals("")
				&& !insuranceBean.getEmail().equals("")
				&& !insuranceBean.getName().equals("")
				&& !insuranceBean.getOptions().equals("")
				&& !insuranceBean.getTitle().equals("")
				&& !TextUtils.isEmpty(insuranceBean.getCity())
				&& !TextUtils.isEmpty(insuranceBean.getBirthday())
				)
		{
			mBtn.setEnabled(true);
			Drawable drawable = getResources().getDrawable(R.color.bkg_color_yellow);
			mBtn.setBackgroundDrawable(drawable);
			mBtn.setTextColor(Color.WHITE);
		} else
		{
			mBtn.setEnabled(false);
			Drawable drawable = getResources().getDrawable(R.color.bkg_color_gray);
			mBtn.setBackgroundDrawable(drawable);
			mBtn.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onClickLeftIcon(View view)
	{
		finish();
	}

	@Override
	public void onClickRightIcon(View view)
	{

	}


	/**
	 * Single choice dialog helper function
	 *
	 * @param title
	 * @param options
	 * @param button
	 */
	private void showSingleChoiceDialog(int title, int options, final TextView button)
	{
		// The list comes from a string-array resource with the first item preselected; the chosen
		// item's text replaces the row's text.
		new MaterialDialog.Builder(this).title(title)
				.items(options)
				.itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice()
				{
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
					{
						button.setText(text);
						// readSelectionFields re-reads title, area and option together, so
						// whichever list changed, all three bean values are refreshed before the
						// button check. Returning true accepts the choice.
						readSelectionFields();
						updateSubmitButton();
						return true;
					}
				}).positiveText("OK").negativeText(R.string.cancel).show();
	}

	/**
	 * Read all input fields into the internal bean
	 */
	final void readInputFields()
	{
		insuranceBean.setName(mName.getText().toString());
		insuranceBean.setPhone(mPhone.getText().toString());
		insuranceBean.setEmail(mEmail.getText().toString());
	}

	/**
	 * Read all selection fields into the internal bean
	 */
	final void readSelectionFields()
	{
		// The title is stored as a code, not as text: "Mr" becomes "1", "Mrs" becomes "0", and any
		// other text, including an empty row, becomes "2". Choosing "Mrs" from the list therefore
		// stores "0".
		if (mTitle.getText().toString().equals("Mr"))
		{
			insuranceBean.setTitle("1");
		}
		else if(mTitle.getText().toString().equals("Mrs"))
		{
			insuranceBean.setTitle("0");
		}
		else{
			insuranceBean.setTitle("2");
		}
		insuranceBean.setArea(mArea.getText().toString());
		insuranceBean.setOptions(mOptions.getText().toString());
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.insurance_title_ly:
				showSingleChoiceDialog(R.string.select_title, R.array.title_list, mTitle);
				break;
			case R.id.insurance_name_ly:
				showInputDialog(getString(R.string.your_name), "Name", mName, InputType.TYPE_CLASS_TEXT);
				break;
			case R.id.insurance_phone_ly:
				showInputDialog(getString(R.string.your_phone), "Phone", mPhone, InputType.TYPE_CLASS_PHONE);
				break;
			case R.id.insurance_email_ly:
				showInputDialog(getString(R.string.your_email), "Email", mEmail, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				break;
			case R.id.insurance_area_ly:
				showSingleChoiceDialog(R.string.insurancen_body_area, R.array.area_list, mArea);
				break;
			case R.id.insurance_city_ly:
				// The chosen city comes back through onActivityResult under cityRequestCode.
				SelectCityActivity.startForMode(this, cityRequestCode, 8);
				break;
			case R.id.insurance_birthday_ly:
				birthdayDialog.setOnSelectBirthdayListener(this);
				birthdayDialog.show();
				break;
			case R.id.insurance_options_ly:
				showSingleChoiceDialog(R.string.optional, R.array.coverage_list, mOptions);
				break;

			case R.id.insurance_btn:
				// The progress dialog is kept in loadingDialog so the presenter callbacks can
				// dismiss it.
				loadingDialog=new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text)
						.progress(true, 0).show();
				// Sends the bean as it stands; the button is enabled only when updateSubmitButton
				// found every field filled.
				presenter.subInsurance(insuranceBean);
				break;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == cityRequestCode && resultCode == Activity.RESULT_OK)
		{
			// The city is read from LocationPreferences rather than from the returned Intent, so
			// the picker must store it there before returning RESULT_OK. Other request codes or a
			// cancelled pick change nothing.
			mCity.setText(locationPreferences.getInsuranceCityPinYin());
			insuranceBean.setCity(locationPreferences.getInsuranceCityPinYin());
			updateSubmitButton();

		}
	}

	@Override
	public void subInsuranceSuccess()
	{
		// On success the progress dialog is dismissed, a toast is shown and the form closes.
		if(liveActivity!=null)//id not detach
		{
			loadingDialog.dismiss();
			Toast.makeText(this, "Submit success", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	@Override
	public void subInsuranceError()
	{
		if(liveActivity!=null)
		{
			loadingDialog.dismiss();
			Toast.makeText(this, "Submit failure", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only the area TextView changes here; the bean's area follows the next time
	 * readSelectionFields runs.
	 */
	@Override
	public void getSelectStr(String str)
	{
		mArea.setText(str);
	}

	@Override
	public void clickOk(String date, int year_b)
	{
		// An empty date from the birthday dialog is ignored, which leaves any earlier birthday in
		// place.
		if (!TextUtils.isEmpty(date))
		{
			mBirthday.setText(date);
			insuranceBean.setBirthday(date);
			updateSubmitButton();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Cleared before the superclass teardown so that later presenter callbacks see null and do
		// nothing.
		liveActivity=null;
		super.onDestroy();
	}


}
