/*
 * Collects birthday, nationality and region in one step of a registration pager, validates them,
 * and submits them through a ModifyUserInfoPresenter. setUserInfo passes in header image, nickname
 * and sex from an earlier step, and an empty nickname picks a different presenter call. Pickers
 * report back through clickOk and onActivityResult, and each result refreshes the next button's
 * colour. A progress of 50 on the button marks a submission in flight. The presenter callbacks
 * clear it later through the shared Handler, and on success they move the host activity's pager
 * forward.
 */
package com.jaldato.nihao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.presenter.ModifyUserInfoPresenter;
import com.jaldato.nihao.presenter.impl.ModifyUserInfoPersenterImpl;
import com.jaldato.nihao.ui.activity.NationalityActivity;
import com.jaldato.nihao.ui.activity.RegionNationlityActivity;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ModifyUserInfoView;

public class NextMoreInfoFragment extends BaseFragment implements BirthdayDialog.OnSelectBirthdayListener, DefaultTitleView.OnClickIconListener, ModifyUserInfoView {

    /**
     * Matched again in onActivityResult; the nationality picker instead uses the literal 123 in
     * both places, so those two must change together.
     */
    public static final int REGION_REQUEST_CODE = 140;

    @InjectView(R.id.birthday_ll)
    LinearLayout mLlBirthday;
    @InjectView(R.id.nationality_ll)
    LinearLayout mLlNationality;
    @InjectView(R.id.region_ll)
    LinearLayout mLlRegion;

    @InjectView(R.id.birthday_tv)
    TextView mTvBirthday;
    @InjectView(R.id.nationality_tv)
    TextView mTvNationality;
    @InjectView(R.id.region_tv)
    TextView mTvRegion;

    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    private String headerImg;
    private String nickname;
    private int sex = -1; //-1 表示未设置性别
    /**
     * Set only from the birthday dialog, and sent only in the branch without a nickname.
     */
    private int age;
    /**
     * Becomes -1 when the picker result lacks the id extra.
     */
    private int nationalityId;
    private int regionId;

    /**
     * Read by onModifyUserInfoSuccess so that the spinner shows for at least 1500 ms in total.
     */
    private long submitStartTime;
    private ModifyUserInfoPresenter presenter;

    /**
     * Created in onViewCreated; each callback recreates it when it is null.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_next_moreinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this fragment as its view and reports back through the
        // ModifyUserInfoView methods below.
        presenter = new ModifyUserInfoPersenterImpl(this);
        handler = new Handler();
        mToolBar.setOnClickIconListener(this);
        // Every call to setButtonState in this class passes true, so the button stays enabled and
        // colour is its only signal of completeness; submitInfo does its own checks.
        setButtonState(true, R.color.sign_uncheck);
    }

    @OnClick(R.id.birthday_ll)
    public void showBirthdayDialog() {
        BirthdayDialog birthdayDialog = new BirthdayDialog(getActivity(), true);
        birthdayDialog.setOnSelectBirthdayListener(this);
        birthdayDialog.show();
        // This runs right after the dialog opens, before any choice; clickOk refreshes again once
        // a date is picked.
        refreshButtonState();
    }

    @OnClick(R.id.nationality_ll)
    public void showNationalityPicker() {
        NationalityActivity.launchFromFragmentWithTitle(getActivity(), this, 123, "Nationality");
    }

    @OnClick(R.id.region_ll)
    public void showRegionPicker() {
        RegionNationlityActivity.startFromFragment(getActivity(), this, REGION_REQUEST_CODE);
    }

    @OnClick(R.id.sign_up_ripple_next_btn)
    public void submitInfo() {

        // A non-zero progress means a request is still pending (set to 50 below, back to 0 by the
        // callbacks), so repeated taps are ignored.
        if (btnActionProcess.getProgress() > 0) {
            return;
        }

        CharSequence birthday = mTvBirthday.getText();
        CharSequence nationality = mTvNationality.getText();
        CharSequence region = mTvRegion.getText();

        // Fields are checked in order, and the first empty one shows its toast and stops the
        // submit.
        if (TextUtils.isEmpty(birthday)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_birthday));
            return;
        }
        if (TextUtils.isEmpty(nationality)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_nationality));
            return;
        }
        if (TextUtils.isEmpty(region)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_region));
            return;
        }

        /**
         * 如果昵称为空，则通过图片上传接口（不带图片）提交其他参数
         * 否则直接修改用户基本信息
         */
        if (TextUtils.isEmpty(nickname)) {
            // No nickname means no header image or nickname is sent: sex goes as -1 and the data
            // travels through uploadUserPhoto with a null picture plus nationalityId.
            User user = new User();
            user.setCountry_name_en(nationality.toString());
            user.setCi_age(age);
            user.setCi_sex(-1);
            user.setCi_birthday(birthday.toString());
            user.setCi_country_id(nationalityId);
            user.setCountry_name_en(nationality.toString());

            //获取城市Id
            String cityStr = region.toString();
            // The region text is built in onActivityResult as country, then city, then province;
            // "China,Beijing" becomes "Beijing" after substring(6), while other countries keep
            // their full text.
            if (cityStr.startsWith("China,")) {
                cityStr = cityStr.substring(6);
            }
            user.setCi_city_id(cityStr);

            // Progress and start time are set before the request so that the guard above and the
            // success delay both apply.
            btnActionProcess.setProgress(50);
            submitStartTime = System.currentTimeMillis();
            presenter.uploadUserPhoto(null, user, nationalityId);

        } else {
            // With a nickname, header image, nickname and sex from setUserInfo are included; age
            // is not set here.
            User user = new User();
            user.setCi_header_img(headerImg);
            user.setCi_nikename(nickname);
            user.setCi_sex(sex);
            user.setCi_birthday(birthday.toString());
            user.setCi_country_id(nationalityId);


            //获取城市Id
            String cityStr = region.toString();
            if (cityStr.startsWith("China,")) {
                cityStr = cityStr.substring(6);
            }
            user.setCi_city_id(cityStr);

            btnActionProcess.setProgress(50);
            submitStartTime = System.currentTimeMillis();
            //修改用户基本信息
            presenter.uploadUserInfo(user);
        }
    }

    /**
     * Must be called before submitInfo for the nickname branch to be taken; these values are also
     * saved to preferences on success.
     */
    public void setUserInfo(String headerImg, String nickname, int sex) {
        this.headerImg = headerImg;
        this.nickname = nickname;
        this.sex = sex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //国籍选择的回调
        if (resultCode == NationalityActivity.RESULT_SELECTED && requestCode == 123) {
            // A missing id extra yields -1, which is then submitted as the country id.
            nationalityId = data.getIntExtra("com.jaldato.nihao.nationalityId", -1);
            String nationality = data.getStringExtra("com.jaldato.nihao.nationalityName");
            mTvNationality.setText(nationality);
            refreshButtonState();
        } else if (resultCode == RegionNationlityActivity.RESULT_SELECTED && requestCode == REGION_REQUEST_CODE) {
            // The region picker returns its id and name under the same extra keys as the
            // nationality picker.
            regionId = data.getIntExtra("com.jaldato.nihao.nationalityId", -1);
            String country = data.getStringExtra("com.jaldato.nihao.nationalityName");
            MyLog.e("TAG", "country--->" + country);
            String city = data.getStringExtra("city");
            String province = data.getStringExtra("province");

            // City is appended before province: country "China", city "Beijing" and an empty
            // province give "China,Beijing".
            if (!TextUtils.isEmpty(city)) {
                country = country + "," + city;
            }
            if (!TextUtils.isEmpty(province)) {
                country = country + "," + province;
            }
            MyLog.e("TAG", "country--->" + country);
            mTvRegion.setText(country);
            refreshButtonState();
        }
    }

    /**
     * 判断三个地方是否都输入或选择完毕,据此设置下一步按钮的背景颜色
     */
    private void refreshButtonState() {

        String birthday = mTvBirthday.getText().toString();
        String nationality = mTvNationality.getText().toString();
        String region = mTvRegion.getText().toString();

        // Any empty field gives the sign_uncheck colour; only all three filled gives colorPrimary.
        if (birthday.equals("") || nationality.equals("") || region.equals("")) {
            //未填写完整
            setButtonState(true, R.color.sign_uncheck);
        } else {
            //已填写完整
            setButtonState(true, R.color.colorPrimary);
        }
    }

    private void setButtonState(boolean enabled, int res) {
        btnActionProcess.setEnabled(enabled);
        // Resolving the colour resource needs the fragment attached to a context.
        btnActionProcess.setBackgroundColor(getResources().getColor(res));
    }

    @Override
    public void onUploadUserPhotoSuccess(PictureUploadBean bean) {
        //图片上传成功
    }

    @Override
    public void onUploadUserPhotoError() {
        if (handler == null) {
            handler = new Handler();
        }
        // After a 500 ms delay the spinner is cleared so another submit is allowed, and the
        // failure is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnActionProcess.setProgress(0);
                showToast(Utils.getStringById(R.string.photo_upload_failed));
            }
        }, 500);
    }

    @Override
    public void onModifyUserInfoSuccess() {
        // If the request started at 0 ms and succeeded at 400 ms, the interval is 400 and any is
        // 1100, so the page change lands at 1500 ms; after 2000 ms, any is 0.
        final long submitInterval = System.currentTimeMillis() - submitStartTime;
        final long any = submitInterval >= 1500 ? 0 : (1500 - submitInterval);
        if (handler == null) {
            handler = new Handler();
        }

        // Preferences are written at once, before the delayed page change; empty values and an
        // unset sex of -1 are skipped.
        final UserPreferences pref = new UserPreferences();
        if (!TextUtils.isEmpty(headerImg)) {
            pref.setHeaderImg(headerImg);
        }
        if (!TextUtils.isEmpty(nickname)) {
            pref.setNickName(nickname);
        }
        if (sex != -1) {
            pref.setSex(sex);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The views are reset once the fragment is gone, so a late run does nothing.
                if (getActivity() == null) {
                    return;
                }
                btnActionProcess.setProgress(0);
                //跳转到注册流程的下一页
                ProhibitViewPager viewPager = (ProhibitViewPager) getActivity().findViewById(R.id.registration_process_vp);
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        }, any);
    }

    @Override
    public void onModifyUserInfoError() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same delay and reset as the photo error path, with a different message.
                btnActionProcess.setProgress(0);
                showToast(Utils.getStringById(R.string.failed_complete));
            }
        }, 500);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    private void showToast(String message) {
        // Every message, validation prompts included, uses the error icon and a 2000 duration.
        final CustomToast customToast = CustomToast.makeText(getActivity(), message, 2000, R.mipmap.icon_error);
        customToast.show();
    }

    /**
     * 生日选择回调
     */
    @Override
    public void clickOk(String time, int age) {
        // The dialog supplies both the display text and the computed age; only the text is
        // validated at submit.
        mTvBirthday.setText(time);
        this.age = age;
        refreshButtonState();
    }

    @Override
    public void onClickLeftIcon(View leftIcon) {
        if (handler == null) {
            handler = new Handler();
        }

        // Going back waits 1000 ms, clears any pending spinner, then moves the host pager to index
        // 0, guarded like the success path in case the fragment has left.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                btnActionProcess.setProgress(0);
                ProhibitViewPager viewPager = (ProhibitViewPager) getActivity().findViewById(R.id.registration_process_vp);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        }, 1000);
    }

    @Override
    public void onClickRightIcon(View rightIcon) {

    }
}
