/*
 * Binds the insurance screen's views into InsuranceActivity's fields and clears them again. inject
 * looks up each view by its resource id inside source through the ButterKnife finder and casts it
 * to the field's type. reset sets the same eighteen fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class InsuranceActivity$$ViewInjector
{
	/**
	 * Each lookup uses findRequiredView, so a layout missing any of these ids makes the whole
	 * inject call fail rather than leave a field null. The quoted field name is the text used to
	 * report which view was missing.
	 */
	public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.InsuranceActivity target, Object source)
	{
		target.insuranceBar = (DefaultTitleView)finder.findRequiredView(source, R.id.insurance_bar, "field 'insuranceBar'");
		target.mTitle = (TextView)finder.findRequiredView(source, R.id.insurance_title, "field 'mTitle'");
		target.mName = (TextView)finder.findRequiredView(source, R.id.insurance_name, "field 'mName'");
		target.mPhone = (TextView)finder.findRequiredView(source, R.id.insurance_phone, "field 'mPhone'");
		target.mEmail = (TextView)finder.findRequiredView(source, R.id.insurance_email, "field 'mEmail'");
		target.mArea = (TextView)finder.findRequiredView(source, R.id.insurance_area, "field 'mArea'");
		target.mCity = (TextView)finder.findRequiredView(source, R.id.insurance_city, "field 'mCity'");
		target.mBirthday = (TextView)finder.findRequiredView(source, R.id.insurance_birthday, "field 'mBirthday'");
		target.mOptions = (TextView)finder.findRequiredView(source, R.id.insurance_options, "field 'mOptions'");
		// The LinearLayout rows around each value are bound separately because InsuranceActivity
		// attaches its click listener to these rows, not to the TextViews inside them.
		target.mTitlely = (LinearLayout)finder.findRequiredView(source, R.id.insurance_title_ly, "field 'mTitlely'");
		target.mNamely = (LinearLayout)finder.findRequiredView(source, R.id.insurance_name_ly, "field 'mNamely'");
		target.mPhonely = (LinearLayout)finder.findRequiredView(source, R.id.insurance_phone_ly, "field 'mPhonely'");
		target.mEmailly = (LinearLayout)finder.findRequiredView(source, R.id.insurance_email_ly, "field 'mEmailly'");
		target.mArealy = (LinearLayout)finder.findRequiredView(source, R.id.insurance_area_ly, "field 'mArealy'");
		target.mCityly = (LinearLayout)finder.findRequiredView(source, R.id.insurance_city_ly, "field 'mCityly'");
		target.mBirthdayly = (LinearLayout)finder.findRequiredView(source, R.id.insurance_birthday_ly, "field 'mBirthdayly'");
		target.mOptionsly = (LinearLayout)finder.findRequiredView(source, R.id.insurance_options_ly, "field 'mOptionsly'");
		target.mBtn = (Button)finder.findRequiredView(source, R.id.insurance_btn, "field 'mBtn'");
	}

	/**
	 * Nulls every field that inject set, so the activity no longer holds the views; the fields
	 * must not be used until inject runs again.
	 */
	public static void reset(com.jaldato.nihao.ui.activity.InsuranceActivity target)
	{
		target.insuranceBar = null;
		target.mTitle = null;
		target.mName = null;
		target.mPhone = null;
		target.mEmail = null;
		target.mArea = null;
		target.mCity = null;
		target.mBirthday = null;
		target.mOptions = null;
		target.mTitlely = null;
		target.mNamely = null;
		target.mPhonely = null;
		target.mEmailly = null;
		target.mArealy = null;
		target.mCityly = null;
		target.mBirthdayly = null;
		target.mOptionsly = null;
		target.mBtn = null;
	}
}
