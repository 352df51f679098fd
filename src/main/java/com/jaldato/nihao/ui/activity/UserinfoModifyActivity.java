/*
 * Shows a user's profile for editing and returns the edited User to the screen that opened it. The
 * User arrives under the "user" key, from saved state or the launching intent, and bindUserInfo
 * fills the rows and wires their clicks. Each row opens a picker or editor for a result, and
 * onActivityResult writes the answer into both the row and the shared user object. Save on the
 * toolbar passes photoPath, user and nationalityId to the presenter, whose callbacks show
 * progress, record the uploaded photo URL and finally return the user with RESULT_OK. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, tracks verification status and
 * can also close the screen with the user.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.presenter.ModifyUserInfoPresenter;
import com.jaldato.nihao.presenter.impl.ModifyUserInfoPersenterImpl;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PromptDialog;
import com.jaldato.nihao.utils.BitmapHelper;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ModifyUserInfoView;

import java.util.ArrayList;

public class UserinfoModifyActivity extends BaseActivity implements View.OnClickListener,
        BirthdayDialog.OnSelectBirthdayListener,
        DefaultTitleView.OnClickIconListener, ModifyUserInfoView {

    @InjectView(R.id.userinfo_photo_iv)
    ImageView mIvUserPhoto;
    @InjectView(R.id.userinfo_nickname_tv)
    TextView mTvNickName;
    @InjectView(R.id.userinfo_signature_tv)
    TextView mTvSignture;
    @InjectView(R.id.userinfo_phone_tv)
    TextView mTvPhone;
    @InjectView(R.id.userinfo_nationality_tv)
    TextView mTvNationality;
    @InjectView(R.id.userinfo_age_tv)
    TextView mTvAge;
    @InjectView(R.id.userinfo_gender_male_iv)
    ImageView mIvMale;

    @InjectView(R.id.userinfo_gender_female_iv)
    ImageView mIvfeMale;
    @InjectView(R.id.userinfo_occupation_tv)
    TextView mTvOccupation;
    @InjectView(R.id.userinfo_hobbies_tv)
    TextView mTvHobbies;
    @InjectView(R.id.userinfo_regin_tv)
    TextView mTvRegion;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.userinfo_photo_ll)
    LinearLayout mLlPhoto;
    @InjectView(R.id.userinfo_nickname_ll)
    LinearLayout mLlNickName;
    @InjectView(R.id.userinfo_age_ll)
    LinearLayout mLlAge;
    @InjectView(R.id.userinfo_nationality_ll)
    LinearLayout mLlNationality;
    @InjectView(R.id.userinfo_phone_ll)
    LinearLayout mLlPhone;
    @InjectView(R.id.userinfo_occupation_ll)
    LinearLayout mLlOccupation;
    @InjectView(R.id.userinfo_hobbies_ll)
    LinearLayout mLlHobbies;
    @InjectView(R.id.userinfo_regin_ll)
    LinearLayout mLlRegion;
    @InjectView(R.id.userinfo_email_ll)
    LinearLayout mLlEmail;
    @InjectView(R.id.userinfo_signature_ll)
    LinearLayout mLlSignature;
    @InjectView(R.id.userinfo_email_tv)
    TextView emailTx;
    @InjectView(R.id.userinfo_sign_ll)
    LinearLayout mSign;
    @InjectView(R.id.userinfo_my_qr_code_rl)
    RelativeLayout mMyQRCode;


    // verification
    public static final String ACTION_VERIFICATION_RECEIVER = "com.jaldato.nihao.ui.activity.VerificationBroadcastReceiver";
    /**
     * Key under which the verification broadcast carries a VerificationStatusBean.ResultEntity
     * parcelable.
     */
    public static final String EXTRA_VERIFICATION_STATUS_BEAN = "verification_status_bean";
    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    private VerificationBroadcastReceiver verificationReceiver;
    /**
     * Mirrors the user's ci_is_verified value (0 to 3 per the receiver's constants); onClick reads
     * it to choose which verification screen to open.
     */
    private int verificationStatus;

    @InjectView(R.id.userinfo_verification_ll)
    LinearLayout mVerification;
    @InjectView(R.id.userinfo_verification_tv)
    TextView mVerificationTv;

    /**
     * Used by both start methods, so the caller's onActivityResult sees this code when the edited
     * user comes back.
     */
    public static final int REQUEST_CODE_USER_INFO = 0x78;
    /**
     * The photo, email and signature codes are matched in onActivityResult next to
     * ModifyInfoActivity's TYPE constants, so as switch labels none of them may equal another.
     */
    public static final int REQUEST_CODE_PHOTO = 0x7F;
    public static final int REQUEST_CODE_EMAIL = 0xED;
    public static final int REQUEST_CODE_SIGNATURE = 0xFA;
    /**
     * Square pixel size, read from the me_item_height dimension, that the avatar load is scaled
     * to.
     */
    private int avatarSize;
    private User user;
    private ModifyUserInfoPresenter presenter;
    private MaterialDialog progressDialog;
    /**
     * Points to this activity from onCreate until onDestroy; presenter callbacks check it so that
     * late results do nothing once the screen is destroyed.
     */
    private UserinfoModifyActivity activeActivity;
    private ArrayList<String> selectedPhotos;
    /**
     * Local file of the chosen photo; it stays null until the picker returns one and is handed to
     * the presenter on save.
     */
    private String photoPath;
    /**
     * -1 means no choice yet; set from the nationality result (code 123) or the region result
     * (code 140), with the later one winning.
     */
    private int nationalityId = -1;
    /**
     * Set true after an upload succeeds so that a later save passes null in place of photoPath;
     * set false again on upload error.
     */
    private boolean photoUploaded = false;

    /**
     * Stores the working user so that edits not yet saved survive recreation; onCreate reads it
     * back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user", user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_modify);
        activeActivity = this;

        // Registered before any other setup and paired with the unregister in onDestroy.
        registerVerificationReceiver();

        mToolBar.setRightText("Save");
        mToolBar.setOnClickIconListener(this);
        // The presenter gets this activity as its ModifyUserInfoView, so upload and save results
        // come back through the callbacks below.
        presenter = new ModifyUserInfoPersenterImpl(this);

        // Saved state takes priority over the intent, so a recreated screen keeps its edits; if
        // neither holds a user, user stays null and bindUserInfo only wires the click listeners.
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable("user");
        } else if (getIntent() != null) {
            user = getIntent().getParcelableExtra("user");
        }

        bindUserInfo();
    }

    /**
     * Puts the user under "user", the same key onCreate reads, and starts for a result so the
     * caller receives the edited user.
     */
    public static void start(Activity activity, User user) {
        Intent intent = new Intent(activity, UserinfoModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_USER_INFO);
    }

    /**
     * Same extras as start, but the result goes to the fragment's own onActivityResult.
     */
    public static void startFromFragment(Context context, Fragment fragment, User user) {
        Intent intent = new Intent(context, UserinfoModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE_USER_INFO);
    }

    /**
     * Listeners are attached whether or not user is null, while the row values are filled only
     * when it is present.
     */
    private void bindUserInfo() {
        mLlPhoto.setOnClickListener(this);
        mLlNickName.setOnClickListener(this);
        mLlAge.setOnClickListener(this);
        mLlNationality.setOnClickListener(this);
        mLlPhone.setOnClickListener(this);
        mLlOccupation.setOnClickListener(this);
        mLlHobbies.setOnClickListener(this);
        mIvMale.setOnClickListener(this);
        mIvfeMale.setOnClickListener(this);
        mLlRegion.setOnClickListener(this);
        mLlEmail.setOnClickListener(this);
        mLlSignature.setOnClickListener(this);
        mSign.setOnClickListener(this);
        mVerification.setOnClickListener(this);
        mMyQRCode.setOnClickListener(this);

        avatarSize = getResources().getDimensionPixelSize(R.dimen.me_item_height);
        String item1 = "";
        if (user != null) {
            // The stored header image path is appended to a fixed host; the default male icon
            // shows while loading and on failure, and the bitmap is scaled to avatarSize square
            // and center-cropped.
            Glide.with(this).load("http://www.appnihao.cn/" + user.getCi_header_img())
                    .asBitmap()
                    .error(R.mipmap.ic_default_male)
                    .placeholder(R.mipmap.ic_default_male)
                    .override(avatarSize, avatarSize)
                    .centerCrop()
                    .into(mIvUserPhoto);

            mTvNickName.setText(user.getCi_nikename());
            // A sex of 0 highlights the female icon and any other value the male icon, matching
            // onClick, where female sets 0 and male sets 1.
            if (user.getCi_sex() == 0) {
                mIvMale.setImageResource(R.mipmap.gender_male);
                mIvfeMale.setImageResource(R.mipmap.gender_female_selected);
            } else {
                mIvMale.setImageResource(R.mipmap.gender_male_selected);
                mIvfeMale.setImageResource(R.mipmap.gender_female);
            }
            // The birthday is read as yyyy-MM-dd: characters 5-6 give the month and 8-9 the day,
            // so "1990-03-07" shows as "March 07". A non-empty value must be at least 10
            // characters long with digits at positions 5-6.
            String birthday = user.getCi_birthday();
            if (!TextUtils.isEmpty(birthday)) {
                item1 = getMonthName(Integer.valueOf(birthday.substring(5, 7)));
                mTvAge.setText(item1 + " " + birthday.substring(8, 10));
            }
            mTvNationality.setText(user.getCountry_name_en());
            mTvPhone.setText(user.getCi_phone());
            // Falls back to the email kept in UserPreferences when the user carries none.
            String email = !TextUtils.isEmpty(user.getCi_email()) ? user.getCi_email() : UserPreferences.getCachedEmail();
            emailTx.setText(email);
            mTvOccupation.setText(user.getCi_job());
            mTvHobbies.setText(user.getCi_hobbies());
            mTvSignture.setText(user.getCi_signature());
            // The region is kept as text in the city-id field, the same field that the region
            // result in onActivityResult writes.
            mTvRegion.setText(user.getCi_city_id());

            // Copied into the field so that onClick and the receiver work from the current status.
            verificationStatus = user.getCi_is_verified();
            showVerificationStatus(verificationStatus);
        }
    }

    /**
     * Closes without calling setResult, so the caller gets RESULT_CANCELED and the local edits are
     * dropped.
     */
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    /**
     * photoPath is null when no photo was picked, and null is also passed once an earlier upload
     * succeeded; otherwise the chosen file's path goes to the presenter.
     */
    @Override
    public void onClickRightIcon(View view) {
        if (photoUploaded) {
            presenter.uploadUserPhoto(null, user, nationalityId);
        } else {
            presenter.uploadUserPhoto(photoPath, user, nationalityId);
        }
    }

    /**
     * Three branches: RESULT_OK is dispatched by request code, and the nationality and region
     * pickers answer with their own result codes together with the literal request codes 123 and
     * 140 used in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e("UserInfoModify", "onActivityResult ");
        if (resultCode == Activity.RESULT_OK) {
            // Read once for every text case; the photo case ignores it and reads its own extra.
            String resultText = data.getStringExtra("data");
            switch (requestCode) {
                // requestCode is matched against ModifyInfoActivity's TYPE constants, the same
                // values onClick passes to ModifyInfoActivity.start.
                case ModifyInfoActivity.TYPE_NICK_NAME:
                    mTvNickName.setText(resultText);
                    user.setCi_nikename(resultText);
                    break;
                case ModifyInfoActivity.TYPE_AGE:
                    mTvAge.setText(resultText);
                    // The age text is parsed as an integer, so non-numeric text throws a
                    // NumberFormatException here.
                    user.setCi_age(Integer.valueOf(resultText));
                    break;
                case ModifyInfoActivity.TYPE_PHONE:
                    mTvPhone.setText(resultText);
                    user.setCi_phone(resultText);
                    break;
                case REQUEST_CODE_EMAIL:
                    emailTx.setText(resultText);
                    user.setCi_email(resultText);
                    break;
                case ModifyInfoActivity.TYPE_OCCUPATION:
                    mTvOccupation.setText(resultText);
                    user.setCi_job(resultText);
                    break;
                case ModifyInfoActivity.TYPE_HOBBIES:
                    mTvHobbies.setText(resultText);
                    user.setCi_hobbies(resultText);
                    break;
                case REQUEST_CODE_SIGNATURE:
                    mTvSignture.setText(resultText);
                    user.setCi_signature(resultText);
                    break;
                // The first path in "select_result" is taken. The preview is decoded down-sampled
                // to about 50dp square, and Glide.clear cancels any avatar load still pending on
                // the view so that it cannot overwrite the preview.
                case REQUEST_CODE_PHOTO:
                    selectedPhotos = data.getStringArrayListExtra("select_result");
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        MyLog.e("UserInfoModify", "Pic url is " + selectedPhotos.get(0));
                        photoPath = selectedPhotos.get(0);
                        Bitmap bitmap = BitmapHelper.decodeFileSampled(photoPath, Utils.dpToPx(50), Utils.dpToPx(50));
                        Glide.clear(mIvUserPhoto);
                        mIvUserPhoto.setImageBitmap(bitmap);
                    }
                    break;
            }
        } else if (resultCode == NationalityActivity.RESULT_SELECTED && requestCode == 123) {
            // Defaults to -1 when the picker sends no id.
            nationalityId = data.getIntExtra("com.jaldato.nihao.nationalityId", -1);
            String nationality = data.getStringExtra("com.jaldato.nihao.nationalityName");
            mTvNationality.setText(nationality);

            user.setCountry_name_en(nationality);
            user.setCi_country_id(nationalityId);
            // Keeps the nationality name in preferences as well as in the user.
            new UserPreferences().setNationalityName(nationality);

        } else if (resultCode == RegionNationlityActivity.RESULT_SELECTED && requestCode == 140) {

            // Request 140 is the region picker. Its parts are joined with commas, so country
            // "China", city "Beijing" and province "Beijing" become "China,Beijing,Beijing"; an
            // empty city or province is skipped. This branch also replaces nationalityId, which
            // the next save sends.
            String sNationality = data.getStringExtra("com.jaldato.nihao.nationalityName");
            String country_name = sNationality;
            String cityName = data.getStringExtra("city");
            String shortName = data.getStringExtra("province");
            nationalityId = data.getIntExtra("com.jaldato.nihao.nationalityId", -1);
            if (!TextUtils.isEmpty(cityName))
                country_name = country_name + "," + cityName;
            if (!TextUtils.isEmpty(shortName))
                country_name = country_name + "," + shortName;
            MyLog.e("TAG", "country－－－》" + country_name);

            // The row shows the full joined text; for the example above the stored value becomes
            // "Beijing,Beijing", since 6 is the length of "China,".
            mTvRegion.setText(country_name);
            // the stored region drops the leading "China," part
            if (country_name.startsWith("China,")) {
                country_name = country_name.substring(6);
            }

            user.setCi_city_id(country_name);
        }
    }

    /**
     * Each row opens its screen with a request code, and that code decides which branch of
     * onActivityResult handles the answer; gender is the only value changed in place.
     */
    @Override
    public void onClick(View v) {
        BirthdayDialog birthdayDialog;
        switch (v.getId()) {
            case R.id.userinfo_photo_ll:
                MultiImageSelectorActivity.start(this, REQUEST_CODE_PHOTO, 1, MultiImageSelectorActivity.MODE_SINGLE, true, true, null);
                break;
            case R.id.userinfo_nickname_ll:
                ModifyInfoActivity.start(this, ModifyInfoActivity.TYPE_NICK_NAME, mTvNickName.getText().toString());
                break;
            case R.id.userinfo_age_ll:
                // The dialog reports back through clickOk, which this activity implements.
                birthdayDialog = new BirthdayDialog(this, true);
                birthdayDialog.setOnSelectBirthdayListener(this);
                birthdayDialog.show();

                break;

            // Gender changes both icons at once and writes into user right away; nothing is sent
            // until Save.
            case R.id.userinfo_gender_female_iv:
                mIvMale.setImageResource(R.mipmap.gender_male);
                mIvfeMale.setImageResource(R.mipmap.gender_female_selected);
                user.setCi_sex(0);
                break;
            case R.id.userinfo_gender_male_iv:
                mIvMale.setImageResource(R.mipmap.gender_male_selected);
                mIvfeMale.setImageResource(R.mipmap.gender_female);
                user.setCi_sex(1);
                break;

            case R.id.userinfo_nationality_ll:
                NationalityActivity.launch(this, 0, 123);
                break;
            case R.id.userinfo_phone_ll:
                ModifyInfoActivity.start(this, ModifyInfoActivity.TYPE_PHONE, mTvPhone.getText().toString());
                break;
            case R.id.userinfo_occupation_ll:
                ModifyInfoActivity.start(this, ModifyInfoActivity.TYPE_OCCUPATION, mTvOccupation.getText().toString());
                break;
            case R.id.userinfo_hobbies_ll:
                ModifyInfoActivity.start(this, ModifyInfoActivity.TYPE_HOBBIES, mTvHobbies.getText().toString());
                break;
            case R.id.userinfo_regin_ll:
                RegionNationlityActivity.startFromActivity(this, 140);
                break;
            // Status 0 opens the screen for entering verification details, 2 or 3 opens the status
            // screen, and 1 (approved) opens nothing.
            case R.id.userinfo_verification_ll:
                if (verificationStatus == VerificationBroadcastReceiver.STATUS_UNAPPROVED) {
                    VerificationInfoActivity.start(this);
                } else if (verificationStatus == VerificationBroadcastReceiver.STATUS_FAILED || verificationStatus == VerificationBroadcastReceiver.STATUS_PENDING) {
                    VerificationStatusActivity.start(this);
                }
                break;
            case R.id.userinfo_email_ll:
                EmailActivity.startForResult(this, REQUEST_CODE_EMAIL);
                break;
            case R.id.userinfo_signature_ll:
                SignatureActivity.start(this, mTvSignture.getText().toString(), REQUEST_CODE_SIGNATURE);
                break;
            // Opened without a request code, so nothing returns to onActivityResult.
            case R.id.userinfo_my_qr_code_rl:
                MyQRCodeActivity.start(this);
                break;
            default:
                break;
        }
    }


    /**
     * Uses the original network URL of the first returned item as the user's header image. The URL
     * is stored in preferences only when non-empty, though the user gets it either way. A bean
     * without items changes nothing, and this callback does not finish the screen.
     */
    @Override
    public void onUploadUserPhotoSuccess(PictureUploadBean bean) {
        if (activeActivity != null && bean != null && bean.getResult() != null
                && bean.getResult().getItems() != null && bean.getResult().getItems().size() > 0) {
            photoUploaded = true;
            String photo_url = bean.getResult().getItems().get(0).getPicture_original_network_url();
            user.setCi_header_img(photo_url);
            if (!TextUtils.isEmpty(photo_url)) {
                new UserPreferences().setHeaderImg(photo_url);
            }
        }
    }

    /**
     * The prompt is posted through runOnUiThread, unlike in onModifyUserInfoError, which shows its
     * dialog directly.
     */
    @Override
    public void onUploadUserPhotoError() {
        if (activeActivity != null) {
            photoUploaded = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new PromptDialog(UserinfoModifyActivity.this, "Change failed").show();
                }
            });
        }
    }

    /**
     * Returns the user under "user" with RESULT_OK, saves the sex in preferences and closes; with
     * a null user it does nothing.
     */
    @Override
    public void onModifyUserInfoSuccess() {
        if (activeActivity != null && user != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            new UserPreferences().setSex(user.getCi_sex());
            MyLog.e("TAG", "onModifyUserInfoSuccess－－－》" + user.toString());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onModifyUserInfoError() {
        if (activeActivity != null) {
            new PromptDialog(this, "Change failed").show();
        }
    }

    /**
     * Each call builds a new dialog and replaces the reference, so hideProgress dismisses only the
     * latest one.
     */
    @Override
    public void showProgress() {
        if (activeActivity != null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.indeterminate_loading_text)
                    .progress(true, 0)
                    .show();
        }
    }

    /**
     * Must follow showProgress, since progressDialog is assigned only there.
     */
    @Override
    public void hideProgress() {
        if (activeActivity != null)
            progressDialog.dismiss();
    }

    /**
     * Formats the same way as bindUserInfo, so "1995-12-25" shows as "December 25", while the full
     * date text is stored in the user.
     */
    @Override
    public void clickOk(String birthdayText, int mTextType) {
        String item1 = "";
        if (!TextUtils.isEmpty(birthdayText)) {
            item1 = getMonthName(Integer.valueOf(birthdayText.substring(5, 7)));
            mTvAge.setText(item1 + " " + birthdayText.substring(8, 10));
        }

        user.setCi_birthday(birthdayText);
        MyLog.e("clickOk--->", birthdayText.toString());
    }

    /**
     * Nulling activeActivity makes later presenter callbacks skip their work; the receiver is
     * unregistered here because it was registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeActivity = null;
        unregisterReceiver(verificationReceiver);
    }


    /**
     * An inner, non-static class, so it writes straight into this activity's verificationStatus,
     * user and label. The four constants are the ci_is_verified values that showVerificationStatus
     * and onClick compare against.
     */
    public class VerificationBroadcastReceiver extends BroadcastReceiver {
        public static final int STATUS_UNAPPROVED = 0;
        public static final int STATUS_APPROVED = 1;
        public static final int STATUS_PENDING = 2;
        public static final int STATUS_FAILED = 3;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A matching broadcast copies the examine type into both the field and user, refreshes
            // the label, and then closes the screen, returning the user with any edits not yet
            // saved.
            if (action.equals(ACTION_VERIFICATION_RECEIVER)) {
                VerificationStatusBean.ResultEntity verificationStatusBean = intent.getParcelableExtra(EXTRA_VERIFICATION_STATUS_BEAN);
                verificationStatus = verificationStatusBean.getCai_examine_type();
                user.setCi_is_verified(verificationStatus);
                showVerificationStatus(verificationStatus);
                finishWithUser();
            }
        }
    }

    public void registerVerificationReceiver() {
        IntentFilter intentFilter = new IntentFilter(ACTION_VERIFICATION_RECEIVER);
        verificationReceiver = new VerificationBroadcastReceiver();
        registerReceiver(verificationReceiver, intentFilter);
    }

    /**
     * Values other than 0 to 3 leave the label text unchanged.
     */
    public void showVerificationStatus(int verificationStatus) {
        if (verificationStatus == VerificationBroadcastReceiver.STATUS_UNAPPROVED) {
            mVerificationTv.setText(getResources().getString(R.string.Unapproved));
        } else if (verificationStatus == VerificationBroadcastReceiver.STATUS_APPROVED) {
            mVerificationTv.setText(getResources().getString(R.string.Approved));
        } else if (verificationStatus == VerificationBroadcastReceiver.STATUS_PENDING) {
            mVerificationTv.setText(getResources().getString(R.string.Pending));
        } else if (verificationStatus == VerificationBroadcastReceiver.STATUS_FAILED) {
            mVerificationTv.setText(getResources().getString(R.string.Failed));
        }
    }

    /**
     * Returns the same result shape as onModifyUserInfoSuccess, but skips the save through the
     * presenter and the sex preference.
     */
    private void finishWithUser() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Maps 1 to 12 onto English month names, so 3 gives "March"; any other value, such as 0 or 13,
     * gives an empty string.
     */
    public static String getMonthName(int m) {
        String month = "";
        switch (m) {
            case 1:
                month = "January";
                break;
            case 2:
                month = "February";
                break;
            case 3:
                month = "March";
                break;
            case 4:
                month = "April";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "June";
                break;
            case 7:
                month = "July";
                break;
            case 8:
                month = "August";
                break;
            case 9:
                month = "September";
                break;
            case 10:
                month = "October";
                break;
            case 11:
                month = "November";
                break;
            case 12:
                month = "December";
                break;
        }
        return month;
    }
}
