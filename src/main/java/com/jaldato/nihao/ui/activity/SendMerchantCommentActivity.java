/*
 * Collects a merchant review on one screen and hands it off for sending. onCreate reads the
 * merchant id from the launching intent, restores any picked picture paths after recreation, and
 * wires the toolbar and the add-picture button. The picker's result replaces mPictureList and
 * redraws the thumbnail row. The toolbar's right icon checks the text and passes everything to
 * PostService before closing. mPictureList is shared by the picker launch, the thumbnail row,
 * saved state and the send.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;

/**
 * Writes a review of a merchant: a score, the spend per person, the text and up to nine pictures.
 * Sending is handed to PostService; its success broadcast adds the review to BusinessDetailsActivity.
 */
public class SendMerchantCommentActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    /**
     * Key written by start and read in onCreate; no other code here sets the merchant id.
     */
    private static final String EXTRA_BUSINESS_ID = "com.jaldato.nihao.businessId";
    /**
     * Bundle key that carries the picked paths across recreation.
     */
    private static final String PICTURE_LIST_KEY = "picture_list";
    /**
     * Matched in onActivityResult so only the picker's result replaces the pictures.
     */
    private static final int REQUEST_SELECT_IMAGES = 110;
    /**
     * Passed to the picker as its selection limit.
     */
    private static final int MAX_PICTURES = 9;

    private RatingBar mScoreRb;
    private EditText mConsumptionEt;
    private EditText mContentEt;
    private LinearLayout mPicturesLl;

    /**
     * 0 when the launching intent has no id extra.
     */
    private int businessId;
    /**
     * Null until a pick or a restored state; null means no pictures, both in the row and in the
     * send. The picker receives it on every launch.
     */
    private ArrayList<String> mPictureList;

    public static void start(Activity activity, int businessId) {
        Intent intent = new Intent(activity, SendMerchantCommentActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_merchant_comment);
        businessId = getIntent().getIntExtra(EXTRA_BUSINESS_ID, 0);
        // Restored before showPictures runs at the end of onCreate, so thumbnails come back after
        // a rotation.
        if (savedInstanceState != null) {
            mPictureList = savedInstanceState.getStringArrayList(PICTURE_LIST_KEY);
        }

        DefaultTitleView toolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        toolbar.setTitleText(R.string.send_merchant_comment_title);
        toolbar.setRightText(getString(R.string.send_comment_submit));
        toolbar.setOnClickIconListener(this);
        mScoreRb = (RatingBar) findViewById(R.id.send_comment_score_rb);
        mConsumptionEt = (EditText) findViewById(R.id.send_comment_consumption_et);
        mContentEt = (EditText) findViewById(R.id.send_comment_content_et);
        mPicturesLl = (LinearLayout) findViewById(R.id.send_comment_pictures_ll);
        findViewById(R.id.send_comment_add_picture_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiImageSelectorActivity.startForResult(SendMerchantCommentActivity.this, REQUEST_SELECT_IMAGES,
                        MAX_PICTURES, MultiImageSelectorActivity.MODE_MULTI, true, true, mPictureList);
            }
        });
        // Draws restored pictures, or leaves the row empty when nothing was picked yet.
        showPictures();
    }

    private void showPictures() {
        // Cleared first so a new pick replaces the row instead of appending to it.
        mPicturesLl.removeAllViews();
        if (mPictureList == null) {
            return;
        }
        // Square 64dp thumbnails; centerCrop fills each square whatever the picture's shape.
        int size = Utils.dpToPx(64);
        for (String path : mPictureList) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(path).centerCrop().into(imageView);
            mPicturesLl.addView(imageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES && resultCode == RESULT_OK && data != null) {
            // Replaces the whole list; a result without the extra gives null, which empties the
            // row.
            mPictureList = data.getStringArrayListExtra("select_result");
            showPictures();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null, which onCreate restores as null.
        outState.putStringArrayList(PICTURE_LIST_KEY, mPictureList);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    /**
     * Sends the review. The text must not be empty; an empty spend is sent as "0".
     */
    @Override
    public void onClickRightIcon(View view) {
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UserPreferences.ToastHelper.showToastRes(R.string.can_not_be_empty);
            return;
        }
        String perPerson = mConsumptionEt.getText().toString().trim();
        if (TextUtils.isEmpty(perPerson)) {
            perPerson = "0";
        }
        // The score is the star rating doubled and truncated, so 3.5 stars sends 7. mPictureList
        // may be null when no picture was picked.
        PostService.startMerchantComment(this, businessId, (int) (mScoreRb.getRating() * 2), content, perPerson, mPictureList);
        // The keyboard is hidden before the screen closes.
        Utils.hideSoftKeyboard(this, mContentEt);
        // Closes at once without waiting; the send continues in PostService.
        finish();
    }
}
