/*
 * Collects the fields of a new or edited event and hands them to EventDetailsActivity for posting.
 * onCreate builds the presenter, the parameter bean and the image adapter, and requests event
 * categories. It then wires listeners, creates the per-field State flags and, in edit mode, fills
 * the form from the extras written by openEditEvent. Text changes and the city, time and image
 * results from other screens update the shared CreateEventParams and State lists, and after each
 * one isFormComplete decides whether the post button turns yellow and clickable. Results arriving
 * under EventDetailsActivity.requestCode are routed to the success and failure callbacks, which
 * check mActivity so that they skip UI work after onDestroy.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.jaldato.nihao.bean.CreateEventParams;
import com.jaldato.nihao.bean.EventCategoryItem;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.CreateEventGetCategoryBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;
import com.jaldato.nihao.presenter.CreateEventPresenter;
import com.jaldato.nihao.presenter.impl.CreateEventPresenterImpl;
import com.jaldato.nihao.ui.adapter.PostSelectorImageAdapter;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.CreateEventView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 创建活动页
 */
public class CreateEventActivity extends BaseActivity
        implements TextWatcher,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        ModifiedDraggableGridViewPager.OnRearrangeListener,
        PostSelectorImageAdapter.OnPostImageOnClickListener,
        BirthdayDialog.OnSelectBirthdayListener,
        DefaultTitleView.OnClickIconListener,
        CreateEventView
{
    /**
     * Request code for SelectCityActivity. onActivityResult matches it and then reads the chosen
     * city from LocationPreferences, not from the result intent.
     */
    public static final int REQUEST_SELECT_CITY = 313;
    /**
     * Intent extra key for the edit flag. initData reads it into mIsEdit with false as the
     * default; openEditEvent sets it true and startCreateEvent sets it false.
     */
    public static final String EXTRA_IS_EDIT = "com.hzbr.event";

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.create_event_start_time_item)
    RelativeLayout mEventStartTimeItem;
    @InjectView(R.id.create_event_end_time_item)
    RelativeLayout mEventEndTimeItem;
    @InjectView(R.id.create_event_address)
    RelativeLayout mEventAddress;

    @InjectView(R.id.create_event_start_time_tv)
    TextView mStartTime;
    @InjectView(R.id.create_event_end_time_tv)
    TextView mEndTime;
    @InjectView(R.id.create_event_address_tv)
    TextView mAddressText;

    @InjectView(R.id.create_event_category)
    RelativeLayout mEventCategory;
    @InjectView(R.id.create_event_category_item_container)
    RelativeLayout mItemContainer;
    @InjectView(R.id.create_event_load_failure_container)
    FrameLayout mCategoryLoadFailureContainer;
    @InjectView(R.id.create_event_load_failure_image)
    ImageView ivCategoryLoadFailure;
    @InjectView(R.id.create_event_progress_bar)
    ProgressBar pbProgress;

    @InjectView(R.id.create_event_event_detail_length_max_tv)
    TextView mTextLimit;
    @InjectView(R.id.create_event_add_image_icon)
    ImageView mAddImageIcon;

    @InjectView(R.id.post_selector_image_grid)
    ModifiedDraggableGridViewPager mSelectorImageGrid;

    @InjectView(R.id.create_event_start_end_item_divider)
    View mDivider;
    @InjectView(R.id.create_event_start_time_text)
    TextView mStartTimeItemTitle;
    @InjectView(R.id.event_details_btn_id)
    Button mPostBtn;

    /**
     * Positions follow this id order and are used by index throughout: 0 title, 1 detailed
     * address, 2 participation count (parsed as an int in postBtn), 3 sponsor, 4 more details
     * (capped at 1500 characters in afterTextChanged).
     */
    @InjectViews({R.id.create_event_title_et, R.id.create_event_detailed_address_et, R.id.create_event_participation_num_et, R.id.create_event_sponsor_et, R.id.create_event_more_details_et})
    EditText[] mEditTexts;
    /**
     * Eight fixed category slots. Slot i shows the i-th loaded category name and lines up with
     * mCategoryIds.get(i) and mCategoryStates.get(i).
     */
    @InjectViews({R.id.create_event_category_item_01, R.id.create_event_category_item_02, R.id.create_event_category_item_03, R.id.create_event_category_item_04,
            R.id.create_event_category_item_05, R.id.create_event_category_item_06, R.id.create_event_category_item_07, R.id.create_event_category_item_08})
    TextView[] mCategoryItems;
    /**
     * Index 0 is the expand arrow and index 1 the retract arrow; the category header click keeps
     * exactly one of them visible.
     */
    @InjectViews({R.id.create_event_category_expand_arrow, R.id.create_event_category_retract_arrow})
    ImageView[] mArrows;

    /**
     * Set in onCreate and cleared in onDestroy. Presenter callbacks test it for null, so they do
     * nothing once the activity is destroyed.
     */
    private CreateEventActivity mActivity;
    private PostSelectorImageAdapter mImageAdapter;
    private CreateEventPresenter mPresenter;
    private CreateEventParams mParams;
    /**
     * Category ids in the order the server returned them, appended by onGetEventCategorySuccess;
     * index i belongs to category slot i.
     */
    private List<Integer> mCategoryIds;
    /**
     * Two completion flags that isFormComplete requires. Index 0 is set when a start time is
     * chosen. Index 1 is set by the city results and, in edit mode, by a prefilled city or end
     * time.
     */
    private List<State> mTimeStates;
    /**
     * One completion flag per entry of mEditTexts, recomputed on every text change.
     */
    private List<State> mEditTextStates;
    private List<State> mCategoryStates;
    /**
     * Image paths shown in the grid. Each image selector result replaces the whole list, and
     * onRearrange reorders it.
     */
    private ArrayList<String> mImagePaths;
    private ArrayList<String> mImageIds;

    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    private final int mImageRequestCode = 314;
    /**
     * Character limit for the details field, mEditTexts[4]; it is also the denominator shown in
     * mTextLimit.
     */
    private final int mMaxDetailLength = 1500;
    private int mRemainingLength;
    private int mSelectionEnd;
    /**
     * Epoch milliseconds of the chosen times, 0 until set. Both values are passed to
     * DatePickerActivity on every time-row click.
     */
    private long mStartTimeMillis;
    private long mEndTimeMillis;
    private CharSequence mDescriptionText;
    private LocationPreferences mLocationPreferences;
    public String address;
    private MaterialDialog mDialog;
    private MaterialDialog mProgressDialog;
    /**
     * Decides whether postBtn forwards mImagePaths to the details screen. It is set when images
     * load and cleared by onDelete when the grid empties.
     */
    private boolean mHasPictures;
    /**
     * True when the activity was opened through openEditEvent. It is sent as the is-edit flag and
     * triggers populateFromIntent.
     */
    private boolean mIsEdit;
    private boolean mCategoryLoaded = false;
    private boolean mFlag = false;
    private String mCachedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event_parent);
        mActivity = this;
        // initData must run first: it creates mImageAdapter and mParams, which the following calls
        // use. It also dereferences mSelectorImageGrid, so the views must already be bound when
        // setContentView returns.
        initData();
        showSelectedImages();
        // initViews creates the State lists, so populateFromIntent has to run after it.
        initViews();
        if (mIsEdit) {
            populateFromIntent();
        }
    }

    /**
     * Does nothing while mImagePaths is null, which it stays until an edit intent or a selector
     * result fills it.
     */
    private void showSelectedImages() {
        if (mImagePaths != null) {
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            mImageAdapter.setData(mImagePaths);
        }
    }

    /**
     * Starts the post button gray and unclickable. Registers this activity as the listener for
     * every clickable row, the image grid and all five text fields, and builds the State lists
     * that track completion.
     */
    private void initViews() {

        /**
         * 默认将发布按钮的颜色变为灰色，用户输完所有信息后才能点击。
         */
        mPostBtn.setClickable(false);
        mToolbar.setOnClickIconListener(this);
        mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_gray));

        mEventStartTimeItem.setOnClickListener(this);
        mEventEndTimeItem.setOnClickListener(this);
        mEventAddress.setOnClickListener(this);
        mEventCategory.setOnClickListener(this);
        // The category header stays unclickable until onGetEventCategorySuccess enables it, so the
        // item panel cannot be toggled before categories load.
        mEventCategory.setClickable(false);
        mAddImageIcon.setOnClickListener(this);

        mImageAdapter.setOnImageClickListener(this);
        mSelectorImageGrid.setOnRearrangeListener(this);
        mSelectorImageGrid.setOnItemClickListener(this);
        mSelectorImageGrid.setOnItemLongClickListener(this);

        ivCategoryLoadFailure.setOnClickListener(this);

        // One watcher serves all five fields, so the text callbacks cannot tell which field
        // changed; they recheck all of them.
        for (int i = 0; i < 5; i++) {
            mEditTexts[i].addTextChangedListener(this);
        }

        mEditTextStates = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            State state = new State(false);
            mEditTextStates.add(state);
        }
        mTimeStates = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            State state1 = new State(false);
            mTimeStates.add(state1);
        }

        mCategoryStates = new ArrayList<>();

        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                mCategoryStates.add(new State(true));
            }
            mCategoryStates.add(new State(false));
        }
        for (int i = 0; i < 8; i++) {
            mCategoryItems[i].setOnClickListener(this);
        }
    }

    /**
     * Copies the extras written by openEditEvent into the form and into mParams, and marks the
     * completion flags for the values that arrived non-empty.
     */
    private void populateFromIntent() {
        Intent intent = getIntent();
        mEditTexts[0].setText(intent.getStringExtra("title"));
        address = intent.getStringExtra("address");
        mEditTexts[1].setText(address);
        mAddressText.setText(intent.getStringExtra("city"));
        // A non-empty city also goes into mParams and sets completion flag index 1.
        if (mAddressText.getText().toString() != null && !mAddressText.getText().toString().equals("")) {
            mTimeStates.get(1).setChecked(true);
            mParams.setCity(intent.getStringExtra("city"));
        }

        // getIntExtra defaults to 0, so a missing count shows as "0" and counts as filled text.
        mEditTexts[2].setText("" + intent.getIntExtra("number", 0));
        mEditTexts[3].setText(intent.getStringExtra("sponsor"));
        mEditTexts[4].setText(intent.getStringExtra("info"));
        mStartTime.setText(intent.getStringExtra("start_time"));
        mEndTime.setText(intent.getStringExtra("end_time"));
        // The start text drives both the params string and the millis. parseTime gives 0 for text
        // it cannot read, and that 0 is then handed to DatePickerActivity.
        if (!TextUtils.isEmpty(mStartTime.getText().toString())) {
            mParams.setStartTime(intent.getStringExtra("start_time"));
            mStartTimeMillis = parseTime(intent.getStringExtra("start_time"));
            mTimeStates.get(0).setChecked(true);
        }
        if (!TextUtils.isEmpty(mEndTime.getText().toString())) {
            mEndTime.setVisibility(View.VISIBLE);
            mParams.setEndTime(intent.getStringExtra("end_time"));
            mEndTimeMillis = parseTime(intent.getStringExtra("end_time"));
            mTimeStates.get(1).setChecked(true);
        }

        // Both lists arrive null when the event had no pictures, because openEditEvent stores null
        // lists in that case; the grid is then left as it was.
        mImagePaths = intent.getStringArrayListExtra("image");
        mImageIds = intent.getStringArrayListExtra("image_id");
        if (mImagePaths != null && mImagePaths != null && mSelectorImageGrid != null && mImageAdapter != null) {
            mHasPictures = true;
            ViewGroup.LayoutParams params = mSelectorImageGrid.getLayoutParams();
            // Images sit in rows of four, and each row is a quarter of the screen width tall. Five
            // images give (4/4)+1 = 2 rows, so the height is 2/4 = half the screen width; nine
            // images give 3 rows, three quarters of the width.
            params.height = (int) ((((mImagePaths.size() - 1) / 4 + 1) / 4f) * Utils.getScreenWidth());
            mSelectorImageGrid.setLayoutParams(params);
            mImageAdapter.setData(mImagePaths);
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            // Nine is the maximum passed to the image selector, so the add icon is hidden once the
            // grid is full.
            if (mImagePaths.size() == 9) {
                mAddImageIcon.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        mLocationPreferences = new LocationPreferences();
        mParams = new CreateEventParams();
        mCategoryIds = new ArrayList<>();
        // Null for a new event, since only openEditEvent puts this extra.
        mParams.setAti_id(getIntent().getStringExtra("ati_id"));
        mPresenter = new CreateEventPresenterImpl(this);
        // Starts the category request; the presenter reports back through
        // onGetEventCategorySuccess or onGetEventCategoryFailed.
        mPresenter.getEventCategory();
        mImageAdapter = new PostSelectorImageAdapter(this, Glide.with(this));
        mSelectorImageGrid.setAdapter(mImageAdapter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.com.PURELY_UPLOAD_PICTURE");
        mIsEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
    }

    /**
     * Returns 0 for empty text or text that the pattern can't read. A "/" anywhere picks the
     * yyyy/MM/dd HH:mm pattern; otherwise yyyy-MM-dd HH:mm is used.
     */
    private long parseTime(String timeText) {
        if (TextUtils.isEmpty(timeText)) {
            return 0;
        }
        SimpleDateFormat sdf;
        if (timeText.contains("/")) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        Date d = null;
        try {
            d = sdf.parse(timeText);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return d.getTime();

    }

    /**
     * Category selection is not checked; only the five text flags and the two time and city flags
     * must be true. The method returns false at the first flag that is unset.
     */
    private boolean isFormComplete() {
        for (int i = 0; i < 5; i++) {
            if (!mEditTextStates.get(i).getChecked()) {
                return false;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (!mTimeStates.get(i).getChecked()) {
                return false;
            }
        }

        MyLog.e("Create Event---->", "ALL ITEMS ARE FILLED");
        return true;
    }

    /**
     * Paints each of the first eight slots from its state: checked slots get a yellow background
     * with white text, unchecked ones gray with the unselected tab color.
     */
    private void updateCategorySelection(List<State> categoryStates) {
        for (int i = 0; i < 8; i++) {
            if (categoryStates.get(i).getChecked()) {
                mCategoryItems[i].setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
                mCategoryItems[i].setTextColor(getResources().getColor(R.color.white));
                // If more than one state is checked, the last one wins the event id. A slot with no
                // loaded category leaves the id as it was.
                if (i < mCategoryIds.size()) mParams.setEventId(mCategoryIds.get(i));
            } else {
                mCategoryItems[i].setBackgroundColor(getResources().getColor(R.color.bkg_color_gray));
                mCategoryItems[i].setTextColor(getResources().getColor(R.color.tab_unselected_color));
            }

        }
    }

    /**
     * Mutable flag held in the State lists; entries are updated in place with setChecked, so the
     * lists never need rebuilding.
     */
    class State {
        private boolean checked;

        public State(boolean checked) {
            this.checked = checked;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Opens the form in create mode, so populateFromIntent is skipped and no ati_id is set.
     */
    public static void startCreateEvent(Context context) {
        Intent intent = new Intent(context, CreateEventActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, false);
        context.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_event_start_time_item:
                MyLog.e("Create Event", "You Clicked Date&Time");
                // Both time rows open the same picker with the current millis, which are 0 before
                // any choice; the result arrives under DatePickerActivity.REQUEST_CODE.
                DatePickerActivity.launchWithTimes(this, mStartTimeMillis, mEndTimeMillis);
                break;
            case R.id.create_event_end_time_item:
                DatePickerActivity.launchWithTimes(this, mStartTimeMillis, mEndTimeMillis);
                break;
            case R.id.create_event_address:
                // The result is handled in onActivityResult under REQUEST_SELECT_CITY.
                SelectCityActivity.startForMode(this, REQUEST_SELECT_CITY, 3);
                MyLog.e("Create Event", "You Clicked Location");
                break;
            case R.id.create_event_add_image_icon:
                // Allows at most nine images and passes in the current paths; the selector's
                // result replaces mImagePaths as a whole.
                MultiImageSelectorActivity.startSelect(this, mImageRequestCode, 9, MultiImageSelectorActivity.MODE_MULTI, true, false, mImagePaths);
                break;
            case R.id.create_event_load_failure_image:
                // Retry after a failed category load: swaps the failure image for the progress
                // bar, then asks the presenter again.
                if (pbProgress.getVisibility() == View.GONE) {
                    pbProgress.setVisibility(View.VISIBLE);
                    ivCategoryLoadFailure.setVisibility(View.GONE);
                }
                mPresenter.getEventCategory();
                break;
            case R.id.create_event_category:
                MyLog.e("Create Event", "You Clicked Category");
                // Toggles the category panel and shows the arrow that matches its new state.
                if (mItemContainer.getVisibility() == View.GONE) {
                    mItemContainer.setVisibility(View.VISIBLE);
                    mArrows[0].setVisibility(View.GONE);
                    mArrows[1].setVisibility(View.VISIBLE);
                } else {
                    mItemContainer.setVisibility(View.GONE);
                    mArrows[0].setVisibility(View.VISIBLE);
                    mArrows[1].setVisibility(View.GONE);
                }
                break;
            // Each item case checks only its own slot, clears the rest of the first eight states,
            // then repaints. updateCategorySelection also sets the event id from mCategoryIds for
            // that slot.
            case R.id.create_event_category_item_01:
                for (int i = 0; i < 8; i++) {
                    if (i == 0) {
                        mCategoryStates.get(0).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_02:
                for (int i = 0; i < 8; i++) {
                    if (i == 1) {
                        mCategoryStates.get(1).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_03:
                for (int i = 0; i < 8; i++) {
                    if (i == 2) {
                        mCategoryStates.get(2).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_04:
                for (int i = 0; i < 8; i++) {
                    if (i == 3) {
                        mCategoryStates.get(3).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_05:
                for (int i = 0; i < 8; i++) {
                    if (i == 4) {
                        mCategoryStates.get(4).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_06:
                for (int i = 0; i < 8; i++) {
                    if (i == 5) {
                        mCategoryStates.get(5).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_07:
                for (int i = 0; i < 8; i++) {
                    if (i == 6) {
                        mCategoryStates.get(6).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            case R.id.create_event_category_item_08:
                for (int i = 0; i < 8; i++) {
                    if (i == 7) {
                        mCategoryStates.get(7).setChecked(true);
                    } else {
                        mCategoryStates.get(i).setChecked(false);
                    }
                }
                updateCategorySelection(mCategoryStates);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result branch below is a separate if, so every request code is tested against all
        // of them, and each branch acts only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e("TAG", "requestCode--->" + requestCode + ",resultCode--->" + resultCode);
        if (requestCode == 1212 && resultCode == Activity.RESULT_OK) {
            MyLog.e("TAG", "data.getStringExtra(\"address\")" + data.getStringExtra("address"));

            mParams.setCity(data.getStringExtra("address"));
            // The "xy" extra must hold two values split at the first comma: "30.25,120.16" gives
            // latitude "30.25" and longitude "120.16". Without a comma, indexOf returns -1 and
            // substring(0, -1) throws.
            String pos = data.getStringExtra("xy");
            String ati_gpslat = pos.substring(0, pos.indexOf(","));
            String ati_gpslong = pos.substring(pos.indexOf(",") + 1);
            mParams.setAti_gpslat(ati_gpslat);
            mParams.setAti_gpslong(ati_gpslong);
            mAddressText.setText(data.getStringExtra("address"));
            mTimeStates.get(1).setChecked(true);
            if (isFormComplete()) {
                mPostBtn.setClickable(true);
                mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
            }

        }
        // The int "data" extra picks the callback: 0 means success, 2 calls
        // onGetEventCategoryFailed and 3 calls onPostFailed. A missing extra reads as 0 and counts
        // as success; other values are ignored.
        if (requestCode == EventDetailsActivity.requestCode && resultCode == Activity.RESULT_OK) {
            int sw = data.getIntExtra("data", 0);
            MyLog.e("TAG", "sw---->" + sw);
            switch (sw) {
                case 0:
                    onPostSuccess();
                    break;
                case 2:
                    onGetEventCategoryFailed();
                    break;
                case 3:
                    onPostFailed();
                    break;
            }
        }
        if (requestCode == REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            // The city comes from LocationPreferences, not from the result intent. An empty stored
            // city returns without touching the form or running the branches below.
            if (TextUtils.isEmpty(mLocationPreferences.getCreateEventCityPinYin())) {
                return;
            }
            mParams.setCity(mLocationPreferences.getCreateEventCityPinYin());
            mAddressText.setText(mParams.getCity());
            mTimeStates.get(1).setChecked(true);
            if (isFormComplete()) {
                mPostBtn.setClickable(true);
                mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
            }
        }
        if (requestCode == mImageRequestCode && resultCode == Activity.RESULT_OK) {
            // The selector returns the full selection, so the old list is replaced rather than
            // extended.
            mImagePaths = data.getStringArrayListExtra("select_result");
            if (mImagePaths != null && mSelectorImageGrid != null && mImageAdapter != null) {
                mHasPictures = true;
                ViewGroup.LayoutParams params = mSelectorImageGrid.getLayoutParams();
                params.height = (int) ((((mImagePaths.size() - 1) / 4 + 1) / 4f) * Utils.getScreenWidth());
                mSelectorImageGrid.setLayoutParams(params);
                mImageAdapter.setData(mImagePaths);
                mSelectorImageGrid.setVisibility(View.VISIBLE);
                if (mImagePaths.size() == 9) {
                    mAddImageIcon.setVisibility(View.GONE);
                }
            }
        }
        // The display strings come from "startTime" and "endTime", and the millis from
        // "start_time" and "end_time", which read as 0 when absent.
        if (requestCode == DatePickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mTimeStates.get(0).setChecked(true);
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");
            mStartTimeMillis = data.getLongExtra("start_time", 0);
            mEndTimeMillis= data.getLongExtra("end_time",0);

            mParams.setStartTime(startTime);
            mParams.setEndTime(endTime);
            mStartTimeItemTitle.setText(getString(R.string.create_event_start_time));
            // The end-time row and its divider become visible after the first successful pick.
            mEventEndTimeItem.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mStartTime.setText(startTime);
            mEndTime.setText(endTime);
            if (isFormComplete()) {
                mPostBtn.setClickable(true);
                mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Recomputes every text flag from the current lengths, so clearing a field unchecks it. Unlike
     * the other paths, this one also turns the button gray again when the form becomes incomplete.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        for (int i = 0; i < 5; i++) {
            if (mEditTexts[i].getText().length() > 0) {
                mEditTextStates.get(i).setChecked(true);
            } else {
                mEditTextStates.get(i).setChecked(false);
            }
        }
        // The sponsor field, index 3, is forced checked, so it never holds the button back even
        // when empty.
        mEditTextStates.get(3).setChecked(true);
        if (isFormComplete()) {
            mPostBtn.setClickable(true);
            mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
        } else {
            mPostBtn.setClickable(false);
            mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_gray));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Always measures the details field, whichever field fired: 1200 characters give
        // "(300/1500)". Over the limit the count goes negative until the trimming below fires the
        // watcher again.
        mRemainingLength = mMaxDetailLength - mEditTexts[4].getText().length();
        mTextLimit.setText("(" + mRemainingLength + "/" + mMaxDetailLength + ")");
        mSelectionEnd = mEditTexts[4].getSelectionEnd();
        if (mEditTexts[4].getText().length() > mMaxDetailLength) {
            // When the details exceed 1500 characters, this removes the excess before the cursor,
            // or from the end when the cursor is too near the start, and puts the cursor where the
            // excess was. The calls below fire this watcher again, so the positions are locals.
            final int excess = mEditTexts[4].getText().length() - mMaxDetailLength;
            // For example, 1503 characters with the cursor at 1000 give an excess of 3 and an end
            // of 1000, so characters 997 to 1000 are deleted and the cursor lands at 997. With the
            // cursor at 2, the end becomes 1503, the last three characters go and the cursor lands
            // at 1500.
            final int end = mSelectionEnd < excess ? mEditTexts[4].getText().length() : mSelectionEnd;
            editable.delete(end - excess, end);
            mEditTexts[4].setText(editable);
            mEditTexts[4].setSelection(end - excess);
        }
    }

    /**
     * Reached through PostBtnClick in the view injector. Copies the five fields into mParams
     * inside one try block. A count that is empty or not a number makes parseInt throw, which
     * skips the sponsor and details setters, yet the details screen still opens.
     */
    @OnClick(R.id.event_details_btn_id)
    public void postBtn(View view) {
        try {
            mParams.setIs_edit(Utils.booleanToInt(mIsEdit));
            mParams.setTitle(mEditTexts[0].getText().toString());
            mParams.setDetailedAddress(mEditTexts[1].getText().toString());
            mParams.setParticipationNum(Integer.parseInt(mEditTexts[2].getText().toString()));
            mParams.setSponsor(mEditTexts[3].getText().toString());
            mParams.setMoreInfo(mEditTexts[4].getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHasPictures) {
            MyLog.e("TAG", "Has Pics To Post!!! ");
            MyLog.e("CreateEvent", "Image id is  " + getIntent().getStringArrayListExtra("image_id"));
            // Image ids come from the launching intent's extra, so they are null for a new event.
            mParams.setImage_id(getIntent().getStringArrayListExtra("image_id"));
            MyLog.e("AfterSet", "Params Image id is" + mParams.getImage_id());
            EventDetailsActivity.openDetail(this, mImagePaths, mParams);
        } else {
            MyLog.e("TAG", "No Pics To Post!!! ");
            if (mIsEdit) {
                mParams.setImage_id(getIntent().getStringArrayListExtra("image_id"));
            }
            EventDetailsActivity.openDetail(this, null, mParams);
        }
    }

    /**
     * Sets only the start time; requestType is not read, and an empty date changes nothing.
     */
    @Override
    public void clickOk(String date, int requestType) {

        if (!TextUtils.isEmpty(date)) {
            mParams.setStartTime(date);
            mStartTime.setText(mParams.getStartTime());
            mTimeStates.get(0).setChecked(true);
            if (isFormComplete()) {
                mPostBtn.setClickable(true);
                mPostBtn.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
            }
        }

    }

    @Override
    public void onPostSuccess() {
        if (mActivity != null) {
            // Shows the success toast and then closes the form.
            CustomToast toast = CustomToast.makeText(this, Utils.getStringById(R.string.post_success), 2000, R.mipmap.icon_yes);
            toast.show();
            finish();
        }
    }

    @Override
    public void onGetEventCategorySuccess(CreateEventGetCategoryBean data) {

        if (mActivity != null) {
            // Accepts only a non-null result with at least one item; otherwise the progress bar
            // and panel stay as they are. Slot i gets the i-th name, and its id is appended to
            // mCategoryIds.
            if (data.getResult() != null && data.getResult().getItems().size() > 0) {
                mEventCategory.setClickable(true);
                if (pbProgress.getVisibility() == View.VISIBLE) {
                    pbProgress.setVisibility(View.GONE);
                }
                if (ivCategoryLoadFailure.getVisibility() == View.VISIBLE) {
                    ivCategoryLoadFailure.setVisibility(View.GONE);
                }

                mCategoryLoadFailureContainer.setVisibility(View.GONE);
                mItemContainer.setVisibility(View.VISIBLE);
                List<EventCategoryItem> items = data.getResult().getItems();
                for (int i = 0; i < items.size(); i++) {
                    mCategoryItems[i].setText(items.get(i).getAtc_name());
                    mCategoryIds.add(items.get(i).getAtc_id());
                }
                /**设置默认事件标签为第一个*/
                mParams.setEventId(mCategoryIds.get(0));
                MyLog.e("Create Event", "Default Event Id is " + mParams.getEventId());
            }
        }
    }

    @Override
    public void onGetEventCategoryFailed() {
        // Hides the progress bar and shows the failure image, whose click in onClick retries the
        // request.
        if (mActivity != null) {
            mFlag = false;
            mItemContainer.setClickable(false);
            if (pbProgress.getVisibility() == View.VISIBLE) {
                pbProgress.setVisibility(View.GONE);
            }
            if (ivCategoryLoadFailure.getVisibility() == View.GONE) {
                ivCategoryLoadFailure.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onPostFailed() {
        if (mActivity != null)
            Toast.makeText(this, R.string.post_failed, Toast.LENGTH_LONG).show();
    }


    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so callbacks arriving afterwards see null and skip UI
        // work.
        mActivity = null;
        super.onDestroy();
    }


    @Override
    public void showProgress() {
        mProgressDialog = new MaterialDialog.Builder(this).content(R.string.posting).progress(true, 0).show();
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * A positive absPosition keeps mHasPictures set. Zero or less hides the grid and clears the
     * flag, so postBtn sends no paths. The add icon always reappears because a slot has been
     * freed.
     */
    @Override
    public void onDelete(int absPosition) {
        if (absPosition > 0) {
            mHasPictures = true;
        } else {
            mSelectorImageGrid.setVisibility(View.GONE);
            mHasPictures = false;
        }
        // 处理选择器中点击缩略图的删除操作
        mAddImageIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps each path in a Pictures object as its local picture and opens the gallery at the
     * tapped position.
     */
    @Override
    public void onClickDelete(int position) {
        // 点击查看大图
        ArrayList<Pictures> list = new ArrayList<>();
        for (String url : mImagePaths) {
            Pictures pic = new Pictures();
            pic.setLoca_picture(url);
            list.add(pic);
        }
        LargePictureGalleryActivity.start(this, position, list);
    }

    /**
     * Moves a path by removing it and then inserting it: [a, b, c] from 0 to 2 becomes [b, c] and
     * then [b, c, a]. toPosition may equal the shortened size, which appends.
     */
    @Override
    public void onRearrange(int fromPosition, int toPosition) {
        // 处理dragGrid拖动排序事件
        String temppath = null;
        if (fromPosition >= 0 && fromPosition < mImagePaths.size()) {
            temppath = mImagePaths.get(fromPosition);
            if (mImageIds != null && mImageIds.size() - 1 > fromPosition) {
                mImageIds.remove(fromPosition);
            }
            mImagePaths.remove(fromPosition);
        }
        if (temppath != null) {
            if (toPosition >= 0 && toPosition <= mImagePaths.size()) {
                mImagePaths.add(toPosition, temppath);
            }
        }
    }

    /**
     * Puts the bean's fields under the keys that populateFromIntent and initData read, then starts
     * this activity for a result with currentPosition as the request code.
     */
    public static void openEditEvent(Activity activity, ListingEnventDetailsBean bean, int currentPosition) {
        Intent intent = new Intent(activity, CreateEventActivity.class);
        String title = bean.getResult().getAti_title();
        String address = bean.getResult().getAti_address();
        int number = bean.getResult().getAti_people_count();
        String sponsor = bean.getResult().getAti_sponsor();
        String more_info = bean.getResult().getAti_info();
        String ati_id = bean.getResult().getAti_id() + "";
        String start_time = bean.getResult().getAti_start_time();
        String end_time = bean.getResult().getAti_end_time();
        String city = bean.getResult().getAti_city();
        ArrayList<String> selectedResult = new ArrayList<>();
        ArrayList<String> image_id = new ArrayList<>();
        for (int n = 0; n < bean.getResult().getPictures().size(); n++) {
            // Each big network url is joined to a fixed base address. The id list is filled in the
            // same loop, so both lists share the same order.
            selectedResult.add("http://www.app.example/" + bean.getResult().getPictures().get(n).getPicture_big_network_url());
            MyLog.e("openActivity", "image id is " + bean.getResult().getPictures().get(n).getPicture_id());
            image_id.add(bean.getResult().getPictures().get(n).getPicture_id() + "");
        }
        intent.putExtra("title", title);
        intent.putExtra("address", address);
        intent.putExtra("number", number);
        intent.putExtra("ati_id", ati_id);
        intent.putExtra("sponsor", sponsor);
        intent.putExtra("info", more_info);
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("city", city);
        if (bean.getResult().getPictures().size() > 0) {
            intent.putStringArrayListExtra("image", selectedResult);
            intent.putStringArrayListExtra("image_id", image_id);
        } else {
            // With no pictures, null lists are stored, and populateFromIntent reads them as no
            // images.
            intent.putStringArrayListExtra("image", null);
            intent.putStringArrayListExtra("image_id", null);
        }
        intent.putExtra(EXTRA_IS_EDIT, true);
        activity.startActivityForResult(intent, currentPosition);
    }

}
