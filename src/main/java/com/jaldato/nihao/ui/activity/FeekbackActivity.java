/*
 * Lets the user write feedback text, attach images and hand both to SendBackService. onCreate sets
 * up the listeners and the image grid. onTextChanged enables the toolbar's right text only for 1
 * to 140 characters. The add-image view opens the multi-image selector, and its result fills and
 * resizes the draggable grid through the adapter. The right icon starts the service with the text
 * and selectedImages and shows a progress dialog. The screen closes from the left icon or a
 * "finish" broadcast, and finish() dismisses that dialog first.
 */
package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.library.shine.views.DraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.service.SendBackService;
import com.jaldato.nihao.ui.adapter.PostSelectorImageAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;

public class FeekbackActivity extends BaseActivity implements TextWatcher,
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
    DraggableGridViewPager.OnRearrangeListener, DefaultTitleView.OnClickIconListener {

  /**
   * Request code for the image selector; onActivityResult only handles results that carry it.
   */
  private static final int REQUEST_CODE_SELECT_IMAGE = 100;
  /**
   * Upper bound shown in the counter; any longer text, like empty text, disables the toolbar's
   * right text.
   */
  private static final int MAX_LENGTH = 140;

  @InjectView(R.id.feedback_edit_et) EditText mEditEt;
  @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
  @InjectView(R.id.feekback_add_image_iv) ImageView mFeedBackAddImageIv;
  @InjectView(R.id.feekback_selector_image_grid) DraggableGridViewPager mSelectorImageGrid;
  @InjectView(R.id.feedback_edit_length_tv) TextView mFeedBackEditLengthTv;

  private PostSelectorImageAdapter adapter;
  /**
   * Null until the selector first returns OK, and can still be null when passed to the selector or
   * to SendBackService.
   */
  private ArrayList<String> selectedImages;
  private MaterialDialog progressDialog;
  /**
   * True means the right text is disabled and should be enabled at the next valid length. Flipping
   * it to false makes the enable step run once per transition rather than on every keystroke.
   */
  private boolean rightTextEnabled = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);

    // Another component can close this screen with a "finish" broadcast. The matching
    // unregisterReceiver call is in onDestroy().
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("finish");
    registerReceiver(finishReceiver, intentFilter);

    mEditEt.addTextChangedListener(this);
    mToolbar.setOnClickIconListener(this);

    // Starts disabled because the edit text starts empty and onTextChanged has not run yet.
    mToolbar.setRightTextEnabled(false);
    mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));

    // The adapter gets a Glide request manager tied to this activity, so thumbnail loads follow
    // its lifecycle.
    adapter = new PostSelectorImageAdapter(this, Glide.with(this));
    mSelectorImageGrid.setAdapter(adapter);
    mSelectorImageGrid.setOnRearrangeListener(this);
    mSelectorImageGrid.setOnItemClickListener(this);
    mSelectorImageGrid.setOnItemLongClickListener(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // data is read without a null check, so this branch depends on the selector always returning
    // the "select_result" list with RESULT_OK.
    if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK) {
      selectedImages = data.getStringArrayListExtra("select_result");
      ViewGroup.LayoutParams layoutParams = mSelectorImageGrid.getLayoutParams();
      // one row per three images, each row a third of the screen width high
      layoutParams.height = (int) (((selectedImages.size() - 1) / 3 + 1) / 3.f * Utils.getScreenWidth());
      mSelectorImageGrid.setLayoutParams(layoutParams);
      adapter.setData(selectedImages);
      if (selectedImages.size() > 0) {
        mSelectorImageGrid.setVisibility(View.VISIBLE);
      } else {
        mSelectorImageGrid.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Counts characters of the whole text, not of the change described by start, before and count.
    int numberMax = s.length();
    mFeedBackEditLengthTv.setText("(" + numberMax + "/" + MAX_LENGTH + ")");
    // Example: 0 or 141 characters disable and turn the counter red. Any length from 1 to 140
    // takes the else branch.
    if (numberMax > MAX_LENGTH || numberMax == 0) {
      rightTextEnabled = true;
      mToolbar.setRightTextEnabled(false);
      mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
      mFeedBackEditLengthTv.setTextColor(getResources().getColor(R.color.red_error));
    } else {
      if (rightTextEnabled) {
        rightTextEnabled = false;
        mToolbar.setRightTextEnabled(true);
        mToolbar.setRightTextColor(getResources().getColor(R.color.white));
        mFeedBackEditLengthTv.setTextColor(getResources().getColor(R.color.textPrimary));
      }
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void afterTextChanged(Editable s) {

  }

  @Override public void onClickLeftIcon(View v) {
    finish();
  }

  /**
   * Empty text does nothing. The length limit is not checked here because the right text is
   * disabled whenever the length is out of range.
   */
  @Override public void onClickRightIcon(View v) {
    String content = mEditEt.getText().toString();
    if (!TextUtils.isEmpty(content)) {
      // After this, typing enables the right text again only once the length has passed through 0
      // or above 140, since rightTextEnabled is still false.
      mToolbar.setRightTextEnabled(false);
      // selectedImages is null when no images were ever picked.
      SendBackService.startSendBack(this, content, selectedImages);

      MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
          .content(R.string.indeterminate_loading_text)
          .progress(true, 0);
      // Kept in a field so that finish() can dismiss it when the screen closes.
      progressDialog = builder.show();
    }
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  }

  @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Returning false leaves the long press unconsumed.
    return false;
  }

  @Override public void onRearrange(int oldPosition, int newPosition) {

  }

  /**
   * Passing the current selection lets the picker start from it. The chosen paths come back
   * through onActivityResult under REQUEST_CODE_SELECT_IMAGE.
   */
  @OnClick(R.id.feekback_add_image_iv) public void onClickAddImage() {
    MultiImageSelectorActivity.startForResult(this, REQUEST_CODE_SELECT_IMAGE, 9, MultiImageSelectorActivity.MODE_MULTI, true, false, selectedImages);
  }

  /**
   * Also reached from finishReceiver. The dialog is dismissed before the activity goes away.
   */
  @Override public void finish() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // Hides the keyboard while the edit text is still attached, before super.finish().
    Utils.hideKeyboard(this, mEditEt);
    super.finish();
  }

  @Override protected void onDestroy() {
    // Must pair with the registerReceiver in onCreate. Unregistering a receiver that is not
    // registered throws IllegalArgumentException.
    unregisterReceiver(finishReceiver);
    super.onDestroy();
  }

  /**
   * Instance initializers run during construction, before onCreate, so this is non-null when it is
   * registered.
   */
  private BroadcastReceiver finishReceiver = new FinishReceiver(this);

  public static void start(Context context) {
    context.startActivity(new Intent(context, FeekbackActivity.class));
  }

  /**
   * A static nested class holding an explicit activity reference, so onReceive closes exactly this
   * screen.
   */
  static class FinishReceiver extends BroadcastReceiver {
    final FeekbackActivity activity;

    FinishReceiver(FeekbackActivity activity) {
      super();
      this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
      // Checks the action again, although the filter only admits "finish".
      if ("finish".equals(intent.getAction())) {
        activity.finish();
      }
    }
  }
}
