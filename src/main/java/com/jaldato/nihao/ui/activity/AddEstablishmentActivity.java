/*
 * Form for adding an establishment. start passes a category list in, and onCreate wires the image
 * grid, two text watchers and a local broadcast receiver for upload results. onActivityResult
 * fills in the region, category and picked images from child screens. Submit becomes clickable
 * only when the name, detailed address, category and address are all non-empty, which four flags
 * track. On submit the form values are copied into mParams. With pictures, PostService uploads
 * them first and PostStatusReceiver submits after a success broadcast; without pictures, the
 * presenter submits straight away.
 */
package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.library.shine.views.ModifiedDraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.AddEstablishmentParams;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.presenter.AddEstablishmentPresenter;
import com.jaldato.nihao.presenter.impl.AddEstablishmentPresenterImpl;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.adapter.PostSelectorImageAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.AddEstablishmentView;

import java.util.ArrayList;

public class AddEstablishmentActivity extends BaseActivity implements TextWatcher,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ModifiedDraggableGridViewPager.OnRearrangeListener, PostSelectorImageAdapter.OnPostImageOnClickListener,
        DefaultTitleView.OnClickIconListener,AddEstablishmentView {

    /**
     * These request codes tell region and classification results apart in onActivityResult;
     * REQUEST_PICK_IMAGES does the same for the image picker.
     */
    public static int REQUEST_REGION = 143,REQUEST_CLASSIFICATION = 144;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.establishment_classification_name)
    TextView mClassification;
    @InjectView(R.id.establishment_address_name)
    TextView mAddress;
    @InjectViews({R.id.establishment_name,R.id.establishment_detailed_address,R.id.establishment_avg,
        R.id.establishment_phone, R.id.establishment_time})
    EditText[] mInputFields;
    @InjectView(R.id.post_selector_image_grid)
    ModifiedDraggableGridViewPager mSelectorImageGrid;
    @InjectView(R.id.establishment_add_image_icon)
    ImageView mAddImageIcon;
    @InjectView(R.id.establishment_submit)
    TextView mSubmit;

    private static final int REQUEST_PICK_IMAGES = 0x155;
    private ArrayList<String> mPicturePaths;
    private AddEstablishmentPresenter mPresenter;
    private AddEstablishmentParams mParams;
    /**
     * Each flag is true while its part of the form is empty, and submit is enabled only when all
     * four are false. onTextChanged updates the name and detail flags; onActivityResult updates
     * the classification and address flags.
     */
    private boolean mNameEmpty = true,mClassificationEmpty=true,mAddressEmpty=true,mDetailEmpty=true;
    /**
     * Decides on submit whether images are uploaded first. It is set when images come back from
     * the picker and cleared by onDelete when the grid is hidden.
     */
    private boolean mHasPictures=false;
    /**
     * mPictureId and mPostStatus are filled from the upload broadcast in PostStatusReceiver.
     */
    private String mCity,mProvince,mCategoryName,mPictureId,mPostStatus;
    private int mCategoryId;
    private MaterialDialog mProgressDialog,mUploadDialog;
    private ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> mCategories;
    private PostStatusReceiver mPostStatusReceiver;
    private PostSelectorImageAdapter mImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the "category_data" extra that start puts in, and passed unchanged to
        // ClassificationActivity. It is null if the activity was started without that extra.
        mCategories = getIntent().getParcelableArrayListExtra("category_data");
        setContentView(R.layout.activity_add_establishment_parent);
        mToolbar.setOnClickIconListener(this);
        //初始化图片选择器
        mImageAdapter = new PostSelectorImageAdapter(this, Glide.with(this));
        mImageAdapter.setOnImageClickListener(this);
        mSelectorImageGrid.setAdapter(mImageAdapter);
        mSelectorImageGrid.setOnRearrangeListener(this);
        mSelectorImageGrid.setOnItemClickListener(this);
        mSelectorImageGrid.setOnItemLongClickListener(this);
        if(mPicturePaths!=null){
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            mImageAdapter.setData(mPicturePaths);
        }
        //添加输入框监听
        mSubmit.setClickable(false);
        // Only the name (index 0) and detailed address (index 1) are watched, because they are the
        // two inputs that gate submit; the other three never affect the button.
        mInputFields[0].addTextChangedListener(this);
        mInputFields[1].addTextChangedListener(this);
        //设置不同输入框的输入类型
        mInputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
        // Index 2 takes digits, index 3 phone characters and index 4 plain text.
        mInputFields[3].setInputType(InputType.TYPE_CLASS_PHONE);
        mInputFields[4].setInputType(InputType.TYPE_CLASS_TEXT);
        mPresenter = new AddEstablishmentPresenterImpl(this);
        // One params object lives for the whole screen and is reused by every submit attempt, so
        // values set earlier, such as picture ids, stay on it.
        mParams = new AddEstablishmentParams();

        //注册上传图片的广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // Only local broadcasts with this action reach the receiver. It is registered here and
        // unregistered in onDestroy.
        intentFilter.addAction("android.com.PURELY_UPLOAD_PICTURE");
        mPostStatusReceiver = new PostStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mPostStatusReceiver, intentFilter);
    }

    /**
     * The extra key must match the "category_data" key read in onCreate.
     */
    public static void start(Context context,ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> mCategories ) {
        Intent starter = new Intent(context, AddEstablishmentActivity.class);
        starter.putParcelableArrayListExtra("category_data",mCategories);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地区回调
        if(requestCode==REQUEST_REGION&&resultCode==RESULT_OK){
            mProvince = data.getStringExtra("province");
            mCity = data.getStringExtra("city");
            if(TextUtils.isEmpty(mCity)){
                mAddress.setText(mProvince);
            }else{
                mAddress.setText(mCity+","+mProvince);
            }
            // The flag follows the text actually shown, so an empty city and an empty province
            // leave the address flagged as empty.
            if(mAddress.getText().length()>0){
                mAddressEmpty = false;
            }else{
                mAddressEmpty = true;
            }
            // This branch only ever enables submit, when all four flags are false; disabling
            // happens in onTextChanged.
            if(mNameEmpty||mDetailEmpty||mClassificationEmpty||mAddressEmpty){

            }else{
                mSubmit.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
                mSubmit.setClickable(true);
            }
        }
        //选择分类回调
        if(requestCode==REQUEST_CLASSIFICATION&&resultCode==RESULT_OK){
            MyLog.logError("ZJL----->", "从Classification界面返回");
            // A missing category_id reads as 0, which onClickSubmit treats as no category and so
            // leaves the type id unset on mParams.
            mCategoryId = data.getIntExtra("category_id",0);
            mCategoryName = data.getStringExtra("category_name");
            mClassification.setText(mCategoryName);
            if(mClassification.getText().length()>0){
                mClassificationEmpty = false;
            }else{
                mClassificationEmpty = true;
            }
            if(mNameEmpty||mDetailEmpty||mClassificationEmpty||mAddressEmpty){

            }else{
                mSubmit.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
                mSubmit.setClickable(true);
            }
        }
        //选择图片回调
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == RESULT_OK) {
            // The picker returns the whole selection under "select_result", and it replaces the
            // previous list.
            mPicturePaths = data.getStringArrayListExtra("select_result");
            MyLog.logError("onActivityResult", "picture list is " + mPicturePaths);
            // Leave the layout unchanged if no list came back or the grid or adapter is not set
            // up.
            if (mPicturePaths == null || mSelectorImageGrid == null || mImageAdapter == null) {
                return;
            }
            mHasPictures = true;
            //设置选择入口视图的虚拟高度
            ViewGroup.LayoutParams params = mSelectorImageGrid.getLayoutParams();
            // Integer division counts rows of four before the float cast, and each row gets a
            // quarter of the screen width. 5 paths give (4/4+1)=2 rows and 2/4=0.5, so the grid is
            // half the screen width tall; 1 path gives 0.25 and 9 paths give 3 rows, which is
            // 0.75.
            float rowCount = (float) ((mPicturePaths.size() - 1) / 4 + 1) / 4.0f;
            params.height = (int) (rowCount * Utils.getScreenWidth());
            mSelectorImageGrid.setLayoutParams(params);
            mImageAdapter.setData(mPicturePaths);
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            //上面部分布局改变
            RelativeLayout.LayoutParams addImageIconPara = (RelativeLayout.LayoutParams) mAddImageIcon.getLayoutParams();
            // While images are shown, the add icon gets a 40 px left margin and submit gets a 75
            // px top margin and a 30 px bottom margin.
            addImageIconPara.setMargins(40, 0, 0, 0);
            LinearLayout.LayoutParams submitLayoutParams = (LinearLayout.LayoutParams) mSubmit.getLayoutParams();
            submitLayoutParams.setMargins(0,75,0,30);
            mSubmit.setLayoutParams(submitLayoutParams);
            mAddImageIcon.setLayoutParams(addImageIconPara);
            // With exactly 9 images the add icon is hidden and submit's top margin drops to 0,
            // then the same params object is set again so the change takes effect.
            if(mPicturePaths.size()==9){
                mAddImageIcon.setVisibility(View.GONE);
                submitLayoutParams.setMargins(0,0,0,30);
                mSubmit.setLayoutParams(submitLayoutParams);
            }
        }
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {}

    @OnClick(R.id.establishment_address)
    public void onClickAddress() {
        // The picked region comes back to onActivityResult under REQUEST_REGION.
        RegionProvinceActivity.startFromActivity(this, REQUEST_REGION);
    }

    @OnClick(R.id.establishment_classification)
    public void onClickClassification(){
        ClassificationActivity.start(this, REQUEST_CLASSIFICATION,mCategories);
        MyLog.logError("ZJL----->", "You Clicked Classification ");
    }
    @OnClick(R.id.establishment_add_image_icon)
    public void onClickAddImage(){
        // The 9 passed here matches the size check in onActivityResult that hides the add icon.
        // The current path list is handed to the picker as well.
        MultiImageSelectorActivity.start(this, REQUEST_PICK_IMAGES, 9, MultiImageSelectorActivity.MODE_MULTI,
                true, false, mPicturePaths);
    }

    @OnClick(R.id.establishment_submit)
    public void onClickSubmit() {
        // Values are read from the inputs at the moment of submit, by the array indexes fixed in
        // the binding: name, detailed address, average, phone and business time.
        mParams.setMerchantName(mInputFields[0].getText().toString());
        if(mCategoryId!=0){
            mParams.setType_id(mCategoryId);
        }
        mParams.setCity_name(mCity);
        mParams.setProvince_name(mProvince);
        mParams.setDetailedAddress(mInputFields[1].getText().toString());
        mParams.setAvg(mInputFields[2].getText().toString());
        mParams.setPhone(mInputFields[3].getText().toString());
        mParams.setBusinessTime(mInputFields[4].getText().toString());
        // With pictures, submitting waits: the upload dialog stays open until PostStatusReceiver
        // gets the result broadcast, and the receiver then submits. The path without pictures
        // submits at once and sets no picture ids.
        if (mHasPictures) {
            MyLog.logError("ZJL----->", "Has Pics To Post!!! ");
            PostService.startEstablishmentPictures(this, mPicturePaths);
            mUploadDialog = new MaterialDialog.Builder(this)
                    .content(R.string.uploading_pics)
                    .progress(true, 0)
                    .show();
        } else {
            MyLog.logError("ZJL----->", "No Pics To Post!!! ");
            mPresenter.submitMerchantInfo(mParams);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.logError("ZJL----->", "On Item Click");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.logError("ZJL----->", "On Item Long Click");
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public void onDelete(int position) {
        RelativeLayout.LayoutParams addImageIconPara = (RelativeLayout.LayoutParams) mAddImageIcon.getLayoutParams();
        if(position>0){
            addImageIconPara.setMargins(40, 0, 0, 0);
            mHasPictures = true;
        }else{
            //上面部分布局改变
            mSelectorImageGrid.setVisibility(View.GONE);
            addImageIconPara.setMargins(0, 0, 0, 0);
            mHasPictures = false;
        }
        mAddImageIcon.setLayoutParams(addImageIconPara);
        if(position<9){
            LinearLayout.LayoutParams submitLayoutParams = (LinearLayout.LayoutParams) mSubmit.getLayoutParams();
            submitLayoutParams.setMargins(0,75,0,30);
        }
        mAddImageIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickDelete(int position) {
        ArrayList<Pictures> list = new ArrayList<>();
        for (String postPath : this.mPicturePaths) {
            Pictures pictures = new Pictures();
            pictures.setLoca_picture(postPath);
            list.add(pictures);
        }
        LargePictureGalleryActivity.start(AddEstablishmentActivity.this, position,list);
        MyLog.logError("ZJL----->", "On Click Delete");
    }

    @Override
    public void onRearrange(int fromPosition, int toPosition) {
        String item = null;
        if (fromPosition >= 0 && fromPosition < this.mPicturePaths.size()) {
            item = this.mPicturePaths.get(fromPosition);
            this.mPicturePaths.remove(fromPosition);
        }
        if (item != null && toPosition <= this.mPicturePaths.size() && toPosition >= 0) {
            this.mPicturePaths.add(toPosition, item);
        }
        MyLog.logError("ZJL----->", "On Rearrange");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MyLog.logError("ZJL----->", "ON TEXT CHANGED ");
        if(mInputFields[0].getText().length()>0){
            mNameEmpty = false;
        }else{
            mNameEmpty = true;
        }
        if(mInputFields[1].getText().length()>0&&mInputFields[1].getText().length()>0){
            mDetailEmpty = false;
        }else{
            mDetailEmpty = true;
        }
        if(mNameEmpty||mDetailEmpty||mClassificationEmpty||mAddressEmpty){
            mSubmit.setBackgroundColor(getResources().getColor(R.color.bkg_color_gray));
            mSubmit.setClickable(false);
        }else{
            mSubmit.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
            mSubmit.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void showSubmitProgress() {
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.indeterminate_loading_text)
                .progress(true, 0)
                .show();
    }

    @Override
    public void dismissProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void onSubmitInfoSuccess() {
        Toast.makeText(this,R.string.submit_success,Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onSubmitInfoFailed() {
        Toast.makeText(this,R.string.network_anomaly,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver stops getting broadcasts once the
        // screen is destroyed.
        if (mPostStatusReceiver != null) {
         LocalBroadcastManager.getInstance(this).unregisterReceiver(mPostStatusReceiver);
        }
    }

    //广播接收器内部类
    class PostStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mUploadDialog == null) {
                return;
            }
            mUploadDialog.dismiss();
            MyLog.logError("ZJL----->", "Received Broadcast");
            mPostStatus = intent.getStringExtra("post_status");
            if ("success".equals(mPostStatus)) {
                mPictureId = intent.getStringExtra("picture_id");
                MyLog.logError("ZJL----->", "Upload Pics Succeed,Picture Id is " + mPictureId);
                mParams.setPicIds(mPictureId);
                mPresenter.submitMerchantInfo(mParams);
            } else if ("failed".equals(mPostStatus)) {
                Toast.makeText(context,R.string.network_anomaly,Toast.LENGTH_LONG).show();
                MyLog.logError("ZJL----->", "Upload Pics Failed");
            }
        }
    }
}
