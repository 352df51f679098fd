/*
 * Collects the photos for an identity verification and sends them, with the name, card number and
 * valid date, to a presenter. A passport (id 2) needs two photos and any other id three. start
 * passes the details as intent extras, and onCreate reads them back, preferring saved state after
 * recreation. Picking goes through MultiImageSelectorActivity. Picker results, delete taps and
 * recreation all funnel into showUploadedPictures and updateSubmitButton, which keep the three
 * slots and the submit button in step with selectedPicturePaths. The presenter calls back
 * showProgress, hideProgress and the success or failure method; on success the screen broadcasts
 * the result and closes.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.presenter.impl.VerificationPicturePresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.VerificationPictureView;

import java.util.ArrayList;

public class VerificationPictureActivity extends
    BaseActivity implements View.OnClickListener,
    DefaultTitleView.OnClickIconListener, VerificationPictureView {
  /**
   * Request code that lets onActivityResult recognise the picker's reply among other results.
   */
  private static final int requestSelectPicture = 110;

  @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
  @InjectView(R.id.verification_picture_select) ImageView mSelectUploadPicture;
  @InjectView(R.id.verification_picture_submit) TextView mSubmitPicture;
  @InjectView(R.id.verification_picture_num) TextView mPictureNumTv;
  @InjectViews({
      R.id.verification_picture_example1,
      R.id.verification_picture_example2,
      R.id.verification_picture_example3
  }) ImageView[] exampleImages;
  @InjectViews({
      R.id.verification_picture_upload_first_rl,
      R.id.verification_picture_upload_second_rl,
      R.id.verification_picture_upload_third_rl
  }) RelativeLayout[] uploadLayouts;
  @InjectViews({
      R.id.verification_picture_upload_first,
      R.id.verification_picture_upload_second,
      R.id.verification_picture_upload_third
  }) ImageView[] uploadImages;
  @InjectViews({
      R.id.verification_picture_upload_del_first,
      R.id.verification_picture_upload_del_second,
      R.id.verification_picture_upload_del_third
  }) ImageView[] deleteButtons;

  /**
   * 2 means passport. The value comes from the intent, or from the saved state after recreation,
   * and decides requiredPictureCount and which examples are shown.
   */
  private int certificateId;
  private String realName;
  private String cardNum;
  private String validDate;
  /**
   * Set once in onCreate. It caps the picker, limits how many example thumbnails are filled, hides
   * the add button when reached, and must equal uploadedCount before submit turns clickable.
   */
  private int requiredPictureCount;

  private static final String certificateIdKey = "certificate_ID";
  private static final String realNameKey = "real_name";
  private static final String cardNumKey = "card_num";
  private static final String validDateKey = "valid_date";
  private static final String pictureListKey = "picture_list";
  private static final int passportCertificateId = 2;
  private static final int idCardPictureCount = 3; // 身份证照片数目

  /**
   * Paths returned by the picker, in slot order: entry i is drawn into uploadImages[i]. It stays
   * null until the first pick or a restore.
   */
  private ArrayList<String> selectedPicturePaths;
  /**
   * Kept equal to the size of selectedPicturePaths after each pick, delete and restore.
   */
  private int uploadedCount; // 已上传的图片数目

  /**
   * Full-size example pictures, handed to the gallery when an example thumbnail is tapped.
   */
  private ArrayList<Pictures> idExamplePictures;
  private ArrayList<Integer> idExampleThumbnailIds;
  private ArrayList<Pictures> passportExamplePictures;
  private ArrayList<Integer> passportExampleThumbnailIds;
  /**
   * Glide request manager tied to this activity, used to draw the picked files into the slots.
   */
  private RequestManager imageRequestManager;

  private MaterialDialog progressDialog;

  private VerificationPicturePresenterImpl presenter;

  /**
   * resource id of example1, 2, 3
   */
  private int[] idExampleBigResIds = {
      R.mipmap.ic_example_big_id,
      R.mipmap.ic_example_big_id_card1,
      R.mipmap.ic_example_big_id_card2
  };
  /**
   * Thumbnails in the same order as the big images, so index i shows in exampleImages[i] and opens
   * gallery position i.
   */
  private int[] idExampleSmallResIds = {
      R.mipmap.ic_example_small_id,
      R.mipmap.ic_example_small_id_card1,
      R.mipmap.ic_example_small_id_card2
  };
  /**
   * Two entries only. showExampleImages reads index i only while i is below requiredPictureCount,
   * which is 2 for a passport.
   */
  private int[] passportExampleBigResIds = {
      R.mipmap.ic_example_big_passport1,
      R.mipmap.ic_example_big_passport2
  };
  private int[] passportExampleSmallResIds = {
      R.mipmap.ic_example_small_passport1,
      R.mipmap.ic_example_small_passport2
  };

  /**
   * certificateMode is stored under the certificate key. If the extra is absent, onCreate falls
   * back to 2, the passport case.
   */
  public static void start(
      Activity activity, int certificateMode, String name,
      String cardNum, String validDate) {
    Intent intent = new Intent(activity, VerificationPictureActivity.class);
    intent.putExtra(certificateIdKey, certificateMode);
    intent.putExtra(realNameKey, name);
    intent.putExtra(cardNumKey, cardNum);
    intent.putExtra(validDateKey, validDate);
    activity.startActivity(intent);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the picked paths and the certificate details. After recreation onCreate reads these
    // instead of the intent, so picked photos reappear.
    outState.putStringArrayList(pictureListKey, selectedPicturePaths);
    outState.putInt(certificateIdKey, certificateId);
    outState.putString(realNameKey, realName);
    outState.putString(cardNumKey, cardNum);
    outState.putString(validDateKey, validDate);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verification_picture);
    imageRequestManager = Glide.with(this);
    presenter = new VerificationPicturePresenterImpl(this);

    // initData sets click listeners and index tags on the view arrays, so those views must already
    // be bound by this point.
    initData();
    mSelectUploadPicture.setImageResource(R.mipmap.verification_add_picture);
    mToolbar.setOnClickIconListener(this);

    if (savedInstanceState != null) {
      // 方向改变的话，重新展示已选取上传的照片
      certificateId = savedInstanceState.getInt(certificateIdKey, passportCertificateId);
      realName = savedInstanceState.getString(realNameKey);
      cardNum = savedInstanceState.getString(cardNumKey);
      validDate = savedInstanceState.getString(validDateKey);
      selectedPicturePaths = savedInstanceState.getStringArrayList(pictureListKey);
      // A restored null list, as when nothing was picked yet, counts as zero photos.
      uploadedCount = selectedPicturePaths == null ? 0 : selectedPicturePaths.size();
    } else {
      // A missing certificate extra defaults to 2, so the screen then behaves as the passport case
      // and asks for two photos.
      certificateId = getIntent().getIntExtra(certificateIdKey, passportCertificateId);
      realName = getIntent().getStringExtra(realNameKey);
      cardNum = getIntent().getStringExtra(cardNumKey);
      validDate = getIntent().getStringExtra(validDateKey);
    }

    // For example, id 1 gives 3 required photos, id 2 gives 2, and any other id also gives 3.
    if (certificateId == passportCertificateId) {
      requiredPictureCount = 2;
    } else {
      requiredPictureCount = 3;
    }
    // The spaces pad the number where it sits inside the surrounding hint text.
    mPictureNumTv.setText(" " + String.valueOf(requiredPictureCount) + " ");
    // Restores the photos picked before recreation. It reads requiredPictureCount, so it follows
    // the lines above; a null list, as before any pick, changes nothing.
    showUploadedPictures(selectedPicturePaths);
    // 获取示例图片，身份证3张，护照2张
    showExampleImages(certificateId);

    // Runs last, once both uploadedCount and requiredPictureCount are known. For example, a
    // restored passport screen with 2 of 2 photos comes back with submit enabled.
    updateSubmitButton();
  }


  /**
   * 按证件类型展示示例缩略图
   */
  private void showExampleImages(int certificateId) {
    // An id other than 1 or 2 shows no examples even though three photos are then required.
    if (certificateId == VerificationStatusActivity.idCardType) {
      for (int i = 0; i < requiredPictureCount; i++) {
        exampleImages[i].setImageResource(idExampleSmallResIds[i]);
        exampleImages[i].setVisibility(View.VISIBLE);
      }
    } else if (certificateId == passportCertificateId) {
      for (int i = 0; i < requiredPictureCount; i++) {
        exampleImages[i].setImageResource(passportExampleSmallResIds[i]);
        exampleImages[i].setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker fails the RESULT_OK check and leaves the earlier selection untouched. A
    // successful pick replaces the list rather than appending, because the picker was given the
    // current paths and returns the whole selection.
    if (resultCode == RESULT_OK && requestCode == requestSelectPicture) {
      selectedPicturePaths = data
          .getStringArrayListExtra("select_result");
      showUploadedPictures(selectedPicturePaths);
      uploadedCount = selectedPicturePaths.size();
      updateSubmitButton();
    }
  }

  @Override
  public void onClick(View v) {
    // Each example, upload and delete view carries its slot index as its tag, set in initData.
    // That index is used below as the gallery start position or the list index.
    switch (v.getId()) {
      // 展示例图
      case R.id.verification_picture_example1:
      case R.id.verification_picture_example2:
      case R.id.verification_picture_example3:
        if (certificateId == VerificationStatusActivity.idCardType) {
          LargePictureGalleryActivity.start(
              VerificationPictureActivity.this, (int) v.getTag(), idExamplePictures);
        } else if (certificateId == passportCertificateId) {
          LargePictureGalleryActivity.start(
              VerificationPictureActivity.this, (int) v.getTag(), passportExamplePictures);
        }

        break;

      case R.id.verification_picture_select:
        selectPictures();
        break;
      case R.id.verification_picture_upload_del_first:
      case R.id.verification_picture_upload_del_second:
      case R.id.verification_picture_upload_del_third:
        // The cast to int selects ArrayList.remove(int), so this removes by position, not by
        // value. The redraw then shifts later photos left. For example, deleting slot 0 of [a, b,
        // c] shows b in slot 0 and c in slot 1, hides slot 2, and brings back the add button
        // because 2 < 3.
        selectedPicturePaths.remove(((int) v.getTag()));
        uploadedCount = selectedPicturePaths.size();
        showUploadedPictures(selectedPicturePaths);
        updateSubmitButton();
        break;
      case R.id.verification_picture_upload_first:
      case R.id.verification_picture_upload_second:
      case R.id.verification_picture_upload_third:
        // Wraps each picked path as a Pictures with a local path, so the gallery shows the
        // selected files. It opens at the tapped slot.
        ArrayList<Pictures> pictureList = new ArrayList<>();
        for (String pictrePath : selectedPicturePaths) {
          Pictures pictures = new Pictures();
          pictures.setLoca_picture(pictrePath);
          pictureList.add(pictures);
        }
        LargePictureGalleryActivity.start(
            VerificationPictureActivity.this, (int) v.getTag(), pictureList);
        break;
    }
  }

  /**
   * 提交认证信息和已选取的图片
   */
  @OnClick(R.id.verification_picture_submit)
  public void submit() {
    // Passes the stored certificate details and the picked paths to the presenter, which then
    // drives the progress and result callbacks.
    presenter.submitVerificationInfo(certificateId, cardNum, validDate, realName, selectedPicturePaths);
  }

  /**
   * 每上传一张照片则更新提交按钮的结果
   */
  private void updateSubmitButton() {
    // Exact equality: for example, an ID card with 2 of 3 photos stays grey and unclickable.
    if (uploadedCount == requiredPictureCount) {
      mSubmitPicture.setClickable(true);
      mSubmitPicture.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    } else {
      mSubmitPicture.setClickable(false);
      mSubmitPicture.setBackgroundColor(getResources().getColor(R.color.can_not_click));
    }
  }

  private void selectPictures() {
    // The cap is requiredPictureCount, and the current paths go in as the preselection, so the
    // picker returns the complete new selection.
    MultiImageSelectorActivity.startForResult(this, requestSelectPicture, requiredPictureCount, MultiImageSelectorActivity.MODE_MULTI,
        true, true, selectedPicturePaths);
  }

  private void showUploadedPictures(ArrayList<String> pictuerList) {
    // A null list leaves every view as it is. Otherwise all slots are hidden first and only the
    // first size ones are shown again, so a slot emptied by a delete disappears.
    if (pictuerList != null) {
      for (RelativeLayout uploadLayout : uploadLayouts) {
        uploadLayout.setVisibility(View.GONE);
      }
      for (int i = 0; i < pictuerList.size(); i++) {
        imageRequestManager
            .load(pictuerList.get(i))
            .asBitmap()
            .centerCrop()
            .into(uploadImages[i]);
        uploadLayouts[i].setVisibility(View.VISIBLE);
      }
      // Hides the add button once enough photos are picked, so no further pick can start from it.
      if (pictuerList.size() >= requiredPictureCount) {
        mSelectUploadPicture.setVisibility(View.GONE);
      } else {
        mSelectUploadPicture.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Builds the gallery lists for both certificate types. The first loop runs over the three ID
   * examples and also wires all three example, upload and delete views with tag i; the passport
   * loop only builds its lists.
   */
  private void initData() {

    idExamplePictures = new ArrayList<>();
    idExampleThumbnailIds = new ArrayList<>();
    passportExamplePictures = new ArrayList<>();
    passportExampleThumbnailIds = new ArrayList<>();

    for (int i = 0; i < idExampleBigResIds.length; i++) {
      Pictures pictures = new Pictures();
      pictures.setPicture_resource_id(idExampleBigResIds[i]);
      idExamplePictures.add(pictures);
      idExampleThumbnailIds.add(idExampleSmallResIds[i]);

      exampleImages[i].setOnClickListener(this);
      exampleImages[i].setTag(i);

      uploadImages[i].setOnClickListener(this);
      uploadImages[i].setTag(i);

      deleteButtons[i].setOnClickListener(this);
      deleteButtons[i].setTag(i);
    }

    for (int i = 0; i < passportExampleBigResIds.length; i++) {
      Pictures pictures = new Pictures();
      pictures.setPicture_resource_id(passportExampleBigResIds[i]);
      passportExamplePictures.add(pictures);
      passportExampleThumbnailIds.add(passportExampleSmallResIds[i]);
    }

    mSelectUploadPicture.setOnClickListener(this);
  }

  @Override
  public void onClickLeftIcon(View view) {
    finish();
  }

  @Override
  public void onClickRightIcon(View view) {

  }

  @Override
  public void showProgress() {
    // Each call creates a new indeterminate dialog. hideProgress dismisses only the most recent
    // one, so calls are expected to come in pairs.
    progressDialog = new MaterialDialog
        .Builder(this)
        .content(R.string.indeterminate_loading_text)
        .progress(true, 0)
        .show();
  }

  @Override
  public void hideProgress() {
    progressDialog.dismiss();
  }

  @Override
  public void uploadVerificationSuccess(VerificationStatusBean bean) {
    // Shows the server message, then broadcasts the result object under this action name for any
    // receiver registered for it, and closes the screen.
    Toast.makeText(this, bean.getMessage(),Toast.LENGTH_SHORT).show();

    Intent intent = new Intent();
    intent.setAction("com.jaldato.nihao.ui.activity.VerificationBroadcastReceiver");
    intent.putExtra("verification_status_bean", bean.getResult());
    sendBroadcast(intent);
    finish();
  }

  @Override
  public void uploadVerificationFailure(String message) {
    // The screen stays open with the selection intact, so the user can submit again.
    Toast.makeText(this, message,Toast.LENGTH_SHORT).show();
  }
}
