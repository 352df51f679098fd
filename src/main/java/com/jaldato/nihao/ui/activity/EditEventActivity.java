/*
 * Lets the user edit an existing event and post it again, with the form pre-filled from the extras
 * that launch puts on the intent. Five text fields, a start time and a city all have to be present
 * before the toolbar's right text, which posts, is enabled. Three lists of State flags track this,
 * and areAllFieldsFilled reads them after each text change or picker result. Categories are loaded
 * through the presenter, and tapping one checks it and copies its server id into eventParams.
 * Posting copies the form into eventParams and either publishes at once or first uploads pictures;
 * in that case a broadcast handled by PostStatusReceiver triggers the publish.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.InjectViews;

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
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.adapter.PostSelectorImageAdapter;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.CreateEventView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for the text fields, clicks, image grid, date dialog and
 * toolbar, and it is also the presenter's view, so all these callbacks work on the fields below.
 */
public class EditEventActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ModifiedDraggableGridViewPager.OnRearrangeListener, PostSelectorImageAdapter.OnPostImageOnClickListener,
        BirthdayDialog.OnSelectBirthdayListener, DefaultTitleView.OnClickIconListener, CreateEventView {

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
    /**
     * The start and end day, hour and minute come back from DatePickerActivity and are handed back
     * to it on the next launch, so the picker reopens on the last choice.
     */
    private Date startDay;
    private Date endDay;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    @InjectViews({
            R.id.create_event_category_item_01, R.id.create_event_category_item_02, R.id.create_event_category_item_03,
            R.id.create_event_category_item_04, R.id.create_event_category_item_05, R.id.create_event_category_item_06,
            R.id.create_event_category_item_07, R.id.create_event_category_item_08
    })
    TextView[] categoryItems;
    @InjectViews({R.id.create_event_title_et, R.id.create_event_detailed_address_et, R.id.create_event_participation_num_et,
            R.id.create_event_sponsor_et, R.id.create_event_more_details_et}) EditText[] editableItems;
    @InjectViews({R.id.create_event_category_expand_arrow, R.id.create_event_category_retract_arrow}) ImageView[] categoryArrows;
    private EditEventActivity activeActivity;
    /**
     * Holds one flag per category position, with index 0 checked at the start. Only the first
     * eight entries are read or cleared, by the click handlers and by updateCategoryStyles.
     */
    private List<State> categoryStates;
    /**
     * 是否有输入框输入状态
     */
    private List<State> editableStates;
    /**
     * 是否有必填项
     */
    private List<State> requirementStates;
    private LocationPreferences locationPreferences;
    private CreateEventParams eventParams;
    private CreateEventPresenter presenter;
    private MaterialDialog progressDialog;
    private MaterialDialog uploadDialog;
    private CharSequence lastSequence;
    private PostStatusReceiver statusReceiver;
    /**
     * Holds the server ids of the loaded categories, in the same order as categoryItems. It is
     * empty until a load succeeds, and each successful load appends to it.
     */
    private List<Integer> categoryIds;
    private int remainingChars;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Decides, when posting, whether pictures are uploaded first or the event is published at
     * once. Image results and onDelete set it.
     */
    private boolean hasPictures;
    private boolean hasEndTime;
    private String postStatus;
    /**
     * 定位请求的请求码
     */
    private final int locationRequestCode = 313;
    /**
     * 上传照片请求的请求码
     */
    private final int imageRequestCode = 314;
    /**
     * 活动描述最大字符数
     */
    private final int maxDescriptionLength = 1500;
    /**
     * 活动类别加载成功
     */
    private boolean categoryLoaded = false;
    private PostSelectorImageAdapter imageAdapter;
    /**
     * Holds the paths returned by the image selector, passed to the grid adapter and reordered in
     * place by onRearrange. It is null until images are chosen.
     */
    private ArrayList<String> selectedImagePaths;
    /**
     * 启动Activity,设置请求码
     *
     * @param activity
     * @param requestCode
     */

    public static void launch(Activity activity, ListingEnventDetailsBean bean, int requestCode) {
        // Copies the editable fields of the event into extras that populateFromIntent reads back
        // under the same keys.
        Intent intent = new Intent(activity, EditEventActivity.class);

        String ati_title = bean.getResult().getAti_title();
        String ati_address = bean.getResult().getAti_address();
        int ati_people_count = bean.getResult().getAti_people_count();
        String ati_sponsor = bean.getResult().getAti_sponsor();
        String ati_info = bean.getResult().getAti_info();
        String ati_city = bean.getResult().getAti_city();
        intent.putExtra("title",ati_title);
        intent.putExtra("address",ati_address);
        intent.putExtra("number",ati_people_count);
        intent.putExtra("sponsor",ati_sponsor);
        intent.putExtra("info",ati_info);
        intent.putExtra("city",ati_city);
        // Appending an empty string turns the numeric id into text, because populateFromIntent
        // reads it with getStringExtra.
        intent.putExtra("ati_id", bean.getResult().getAti_id() + "");


        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event_parent);
        // activeActivity is set before initialize starts the category request, so the presenter
        // callbacks pass their activeActivity check.
        activeActivity = this;

        initialize();

    }

    /**
     * The text listeners and the flag lists are set up before populateFromIntent fills the fields.
     * Each setText there runs onTextChanged, which needs those lists to exist already.
     */
    private void initialize() {

        locationPreferences = new LocationPreferences();
        eventParams = new CreateEventParams();
        categoryIds = new ArrayList<>();
        mToolbar.setOnClickIconListener(this);
        // Posting stays disabled until areAllFieldsFilled passes.
        mToolbar.setRightTextEnabled(false);
        mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        mEventStartTimeItem.setOnClickListener(this);
        mEventEndTimeItem.setOnClickListener(this);
        mEventAddress.setOnClickListener(this);
        mEventCategory.setOnClickListener(this);
        // The category row can't be expanded until a load succeeds and onGetEventCategorySuccess
        // makes it clickable.
        mEventCategory.setClickable(false);
        mAddImageIcon.setOnClickListener(this);
        ivCategoryLoadFailure.setOnClickListener(this);

        // Field 2 is the participation count, which onClickRightIcon later parses with
        // Integer.parseInt.
        editableItems[2].setInputType(InputType.TYPE_CLASS_NUMBER);
        for (int i = 0; i < 5; i++) editableItems[i].addTextChangedListener(this);

        editableStates = new ArrayList<>();
        for (int i = 0; i < 5; i++) editableStates.add(new State(false));
        requirementStates = new ArrayList<>();
        for (int i = 0; i < 2; i++) requirementStates.add(new State(false));
        categoryStates = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            if (i == 0) categoryStates.add(new State(true));  //Set First Category As Default
            categoryStates.add(new State(false));
        }

        for (int i = 0; i < 8; i++) {
            categoryItems[i].setOnClickListener(this);
        }

        presenter = new CreateEventPresenterImpl(this);
        // The result arrives in onGetEventCategorySuccess or onGetEventCategoryFailed.
        presenter.getEventCategory();

        //Initialize Image Grid
        imageAdapter = new PostSelectorImageAdapter(this, Glide.with(this));
        imageAdapter.setOnImageClickListener(this);
        mSelectorImageGrid.setAdapter(imageAdapter);
        mSelectorImageGrid.setOnRearrangeListener(this);
        mSelectorImageGrid.setOnItemClickListener(this);
        mSelectorImageGrid.setOnItemLongClickListener(this);

        if (selectedImagePaths != null) {
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            imageAdapter.setData(selectedImagePaths);
        }

        // Upload results are expected as local broadcasts with this action. PostStatusReceiver
        // handles them, and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.com.PURELY_UPLOAD_PICTURE");
        statusReceiver = new PostStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);

        populateFromIntent();

    }

    private void populateFromIntent() {

        // A missing count extra reads as 0 and is shown as "0", so that field counts as filled.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String address = intent.getStringExtra("address");
        String sponsor = intent.getStringExtra("sponsor");
        int number = intent.getIntExtra("number",0);
        String info = intent.getStringExtra("info");
        String city = intent.getStringExtra("city");
        // The edited event's id makes the post an update of it, not a new event.
        eventParams.setAti_id(intent.getStringExtra("ati_id"));
        eventParams.setIs_edit(1);


        editableItems[0].setText(title);
        editableItems[1].setText(address);
        editableItems[2].setText(number + "");
        editableItems[3].setText(sponsor);
        editableItems[4].setText(info);
        // The city carried in from the edited event satisfies requirementStates[1], as a location
        // result would.
        mAddressText.setText(city);
        if (!TextUtils.isEmpty(city)) {
            requirementStates.get(1).setChecked(true);
            // Runs the fill check again now that the city flag is set, because the setText calls
            // above ran it while the flag was still false. onTextChanged ignores its arguments and
            // reads the fields directly, so passing null changes nothing. If the city is empty,
            // the flag stays false until a location result arrives.
            onTextChanged(null, 0, 0, 0);
        }
    }

    /**
     * Check if all editable items are filled and all required items are satisfied
     *
     * @return False 没有全部填充
     * True 所有项目全部填充
     */
    private boolean areAllFieldsFilled() {
        //Check all items are filled
        for (int i = 0; i < 5; i++) {
            if (editableStates.get(i).getChecked() == false) return false;
        }

        //Check required items are satisfied
        for (int i = 0; i < 2; i++) {
            // requirementStates index 0 is the start time, set by a picker result or clickOk.
            // Index 1 is the city, set by a location result or by the city extra.
            if (requirementStates.get(i).getChecked() == false) return false;
        }

        MyLog.e("Create Event---->", "ALL ITEMS ARE FILLED");
        return true;
    }

    /**
     * Update category items styles according to category states
     *
     * @param categoryStates
     */
    private void updateCategoryStyles(List<State> categoryStates) {
        // The event id is only taken when categoryIds has an entry for the selected index.
        for (int i = 0; i < 8; i++) {
            if (categoryStates.get(i).getChecked() == true) {  //Category is selected
                categoryItems[i].setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
                categoryItems[i].setTextColor(getResources().getColor(R.color.white));
                // Only the entry that is checked copies its id. The click handlers keep just one
                // of the first eight checked, so a single id is written.
                if (i < categoryIds.size()) eventParams.setEventId(categoryIds.get(i)); //Set Event ID
            } else {
                categoryItems[i].setBackgroundColor(getResources().getColor(R.color.bkg_color_gray));
                categoryItems[i].setTextColor(getResources().getColor(R.color.tab_unselected_color));
            }
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        /**
         * Post The Event Info To Server.
         * 步骤 —>
         * 1. 上传所选择照片
         * 2. 发布活动
         *
         */

        MyLog.e("ZJL----->", "You choose event " + eventParams.getEventId());

        // If the count doesn't parse, for example "99999999999", which exceeds the int range, the
        // exception skips the setters after it. Sponsor, details and city then keep their earlier
        // values in eventParams.
        try {
            eventParams.setTitle(editableItems[0].getText().toString());
            eventParams.setDetailedAddress(editableItems[1].getText().toString());
            eventParams.setParticipationNum(Integer.parseInt(editableItems[2].getText().toString()));
            eventParams.setSponsor(editableItems[3].getText().toString());
            eventParams.setMoreInfo(editableItems[4].getText().toString());
            eventParams.setCity(mAddressText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With pictures, publishing waits until PostStatusReceiver gets a "success" broadcast, and
        // that receiver also dismisses the upload dialog.
        if (hasPictures) {
            MyLog.e("ZJL----->", "Has Pics To Post!!! ");
            PostService.startEstablishmentPictures(this, selectedImagePaths);
            uploadDialog = new MaterialDialog.Builder(this).content(R.string.uploading_pics).progress(true, 0).show();
        } else {
            MyLog.e("ZJL----->", "No Pics To Post!!! ");
            presenter.publishMyEvent(eventParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_event_start_time_item:
                // The boolean tells the picker which row was tapped: true for the start row, false
                // for the end row. The earlier times and the day, hour and minute values are
                // passed so the picker reopens on them.
                DatePickerActivity.launchWithDetails(this, true, hasEndTime, eventParams.getStartTime(), eventParams.getEndTime(),
                        startDay, startHour, startMinute, endDay, endHour, endMinute);
                MyLog.e("Create Event", "You Clicked Date&Time");
                break;
            case R.id.create_event_end_time_item:

                DatePickerActivity.launchWithDetails(this, false, hasEndTime, eventParams.getStartTime(), eventParams.getEndTime(),
                        startDay, startHour, startMinute, endDay, endHour, endMinute);
                break;
            // Retries after a failed category load, showing the progress bar in place of the
            // failure image while the new request runs.
            case R.id.create_event_load_failure_image:
                if (pbProgress.getVisibility() == View.GONE) {
                    pbProgress.setVisibility(View.VISIBLE);
                    ivCategoryLoadFailure.setVisibility(View.GONE);
                }

                presenter.getEventCategory();
                break;
            case R.id.create_event_category:
                MyLog.e("Create Event", "You Clicked Category");
                // Toggles the category list and swaps the arrows to match whether it is open.
                if (mItemContainer.getVisibility() == View.GONE) {
                    mItemContainer.setVisibility(View.VISIBLE);
                    categoryArrows[0].setVisibility(View.GONE);
                    categoryArrows[1].setVisibility(View.VISIBLE);

                } else {
                    mItemContainer.setVisibility(View.GONE);
                    categoryArrows[0].setVisibility(View.VISIBLE);
                    categoryArrows[1].setVisibility(View.GONE);
                }
                break;
            // Each category case checks its own index and clears the other seven, so one of the
            // first eight stays selected. It then restyles the items, which also updates the event
            // id.
            case R.id.create_event_category_item_01:
                for (int i = 0; i < 8; i++) {
                    if (i == 0) categoryStates.get(0).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_02:
                for (int i = 0; i < 8; i++) {
                    if (i == 1) categoryStates.get(1).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_03:
                for (int i = 0; i < 8; i++) {
                    if (i == 2) categoryStates.get(2).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_04:
                for (int i = 0; i < 8; i++) {
                    if (i == 3) categoryStates.get(3).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_05:
                for (int i = 0; i < 8; i++) {
                    if (i == 4) categoryStates.get(4).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_06:
                for (int i = 0; i < 8; i++) {
                    if (i == 5) categoryStates.get(5).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_07:
                for (int i = 0; i < 8; i++) {
                    if (i == 6) categoryStates.get(6).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_category_item_08:
                for (int i = 0; i < 8; i++) {
                    if (i == 7) categoryStates.get(7).setChecked(true);
                    else categoryStates.get(i).setChecked(false);
                }
                updateCategoryStyles(categoryStates);
                break;
            case R.id.create_event_add_image_icon:
                // Opens the image selector for up to 9 images, passing the current selection. The
                // result comes back under imageRequestCode.
                MultiImageSelectorActivity.startForResult(this, imageRequestCode, 9, MultiImageSelectorActivity.MODE_MULTI, true, false,
                        selectedImagePaths);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a location result the city is read from LocationPreferences, not from data. An empty
        // city returns and leaves the form unchanged.
        if (requestCode == locationRequestCode && resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(locationPreferences.getCityPinYin())) return;

            eventParams.setCity(locationPreferences.getCityPinYin());
            mAddressText.setText(eventParams.getCity());
            requirementStates.get(1).setChecked(true);
            if (areAllFieldsFilled() == true) {
                mToolbar.setRightTextEnabled(true);
                mToolbar.setRightTextColor(getResources().getColor(R.color.white));
            }
        }

        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {

            // select_result replaces the whole previous selection.
            selectedImagePaths = data.getStringArrayListExtra("select_result");

            if (selectedImagePaths == null || mSelectorImageGrid == null || imageAdapter == null) return;

            hasPictures = true;

            ViewGroup.LayoutParams params = mSelectorImageGrid.getLayoutParams();
            // Images sit in rows of four, and integer division gives the row count: 5 images give
            // (5-1)/4+1 = 2 rows, and 9 give 3. Each row is a quarter of the screen width high, so
            // 2 rows make the grid 2/4 of the screen width tall.
            float itemNum = ((selectedImagePaths.size() - 1) / 4 + 1);
            params.height = (int) ((itemNum / 4) * Utils.getScreenWidth());
            mSelectorImageGrid.setLayoutParams(params);

            imageAdapter.setData(selectedImagePaths);
            mSelectorImageGrid.setVisibility(View.VISIBLE);

            // At the selector's limit of 9 the add icon is hidden, and onDelete shows it again.
            if (selectedImagePaths.size() == 9) mAddImageIcon.setVisibility(View.GONE);
        }

        // The start and end each arrive as a separate date string and time string, joined here
        // with a space.
        if (requestCode == DatePickerActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            mStartTimeItemTitle.setText(Utils.getStringById(R.string.create_event_start_time));
            eventParams.setStartTime(data.getStringExtra("start_date")
                    + " " + data.getStringExtra("start_time"));
            mStartTime.setText(eventParams.getStartTime());
            requirementStates.get(0).setChecked(true);


            // The day, hour and minute are kept only so the picker can reopen on them next time.
            hasEndTime = data.getBooleanExtra("has_end_time", false);
            startDay = (Date) data.getSerializableExtra("start_day");
            startHour = data.getIntExtra("start_hour", 0);
            startMinute = data.getIntExtra("start_minute", 0);

            if (hasEndTime) {
                endDay = (Date) data.getSerializableExtra("end_day");
                endHour = data.getIntExtra("end_hour", 0);
                endMinute = data.getIntExtra("end_minute", 0);
                eventParams.setEndTime(data.getStringExtra("end_date")
                        + " " + data.getStringExtra("end_time"));
                mEndTime.setText(eventParams.getEndTime());

                if (mEventEndTimeItem.getVisibility() == View.GONE) {
                    mEventEndTimeItem.setVisibility(View.VISIBLE);
                }

                if (mDivider.getVisibility() == View.GONE) {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else {
                // Without an end time, the stored end time is cleared so it is not posted, and the
                // end row and its divider are hidden.
                eventParams.setEndTime(null);
                if (mEventEndTimeItem.getVisibility() == View.VISIBLE) {
                    mEventEndTimeItem.setVisibility(View.GONE);
                }

                if (mDivider.getVisibility() == View.VISIBLE) {
                    mDivider.setVisibility(View.GONE);
                }
            }
            // This block only enables posting and never disables it, unlike onTextChanged.
            if (areAllFieldsFilled() == true) {
                mToolbar.setRightTextEnabled(true);
                mToolbar.setRightTextColor(getResources().getColor(R.color.white));
            }
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Recomputes all five flags from the current text of the fields rather than from s. That
        // lets one watcher serve every field and lets a call with null arguments work.
        for (int i = 0; i < 5; i++) {
            if (editableItems[i].getText().length() > 0) {
                editableStates.get(i).setChecked(true);
            } else editableStates.get(i).setChecked(false);
        }

        if (areAllFieldsFilled() == true) {
            mToolbar.setRightTextEnabled(true);
            mToolbar.setRightTextColor(getResources().getColor(R.color.white));
        } else {
            mToolbar.setRightTextEnabled(false);
            mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after a change to any field, but only field 4 is counted and trimmed. For
        // example, 1480 characters show "(20/1500)".
        remainingChars = maxDescriptionLength - editableItems[4].getText().length();
        mTextLimit.setText("(" + remainingChars + "/" + maxDescriptionLength + ")");

        selectionStart = editableItems[4].getSelectionStart();
        selectionEnd = editableItems[4].getSelectionEnd();

        // Removes the excess characters before the cursor, or from the end when the cursor is
        // too near the start, and places the cursor where they were. The delete runs this shared
        // watcher again.
        if (editableItems[4].getText().length() > maxDescriptionLength) {
            Editable text = editableItems[4].getText();
            int excess = text.length() - maxDescriptionLength;
            // Example: pasting brings the length to 1503 with the cursor at 10, so excess is 3 and
            // end is 10. Characters 7 to 9 are removed and the cursor moves to 7. With the cursor
            // at 2, which is less than 3, the last 3 characters are removed instead.
            int end = selectionEnd < excess ? text.length() : Math.min(selectionEnd, text.length());
            text.delete(end - excess, end);
            editableItems[4].setSelection(end - excess);
        }
    }

    @Override
    public void clickOk(String date, int type) {
        // Callback from the date dialog: a non-empty date becomes the start time and satisfies
        // requirementStates index 0. The type argument is not read.
        if (!TextUtils.isEmpty(date)) {
            eventParams.setStartTime(date);
            mStartTime.setText(eventParams.getStartTime());
            requirementStates.get(0).setChecked(true);
            if (areAllFieldsFilled() == true) {
                mToolbar.setRightTextEnabled(true);
                mToolbar.setRightTextColor(getResources().getColor(R.color.white));
            }
        }
    }


    @Override
    public void onPostSuccess() {
        // activeActivity is null after onDestroy, so a presenter callback that arrives late does
        // not touch the screen.
        if (activeActivity != null) {
            Toast.makeText(this, R.string.post_success, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onGetEventCategorySuccess(CreateEventGetCategoryBean bean) {
        if (activeActivity != null) {
            // A missing or empty result leaves the category row unclickable and keeps the progress
            // or failure state as it is.
            if (bean.getResult() != null && bean.getResult().getItems().size() > 0) {
                mEventCategory.setClickable(true);
                if (pbProgress.getVisibility() == View.VISIBLE) pbProgress.setVisibility(View.GONE);
                if (ivCategoryLoadFailure.getVisibility() == View.VISIBLE)
                    ivCategoryLoadFailure.setVisibility(View.GONE);
                mCategoryLoadFailureContainer.setVisibility(View.GONE);
                mItemContainer.setVisibility(View.VISIBLE);

                List<EventCategoryItem> list = bean.getResult().getItems();
                // The name of category i goes on categoryItems[i], and its id goes at the same
                // index in categoryIds, which updateCategoryStyles relies on.
                for (int i = 0; i < list.size(); i++) {
                    categoryItems[i].setText(list.get(i).getAtc_name());
                    categoryIds.add(list.get(i).getAtc_id());
                }

                // The first category is the default, matching the categoryStates entry that starts
                // checked.
                eventParams.setEventId(categoryIds.get(0));
                MyLog.e("Create Event", "Default Event Id is " + eventParams.getEventId());
            }
        }
    }

    @Override
    public void onGetEventCategoryFailed() {
        if (activeActivity != null) {
            categoryLoaded = false;
            mItemContainer.setClickable(false);
            // Swaps the progress bar for the failure image, which onClick uses to retry the load.
            if (pbProgress.getVisibility() == View.VISIBLE) pbProgress.setVisibility(View.GONE);
            if (ivCategoryLoadFailure.getVisibility() == View.GONE)
                ivCategoryLoadFailure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostFailed() {
        if (activeActivity != null)
            Toast.makeText(this, R.string.post_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Cleared before anything else, so presenter callbacks that arrive afterwards skip their
        // work.
        activeActivity = null;
        super.onDestroy();

        if (statusReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    @Override
    public void showProgress() {
        if (activeActivity != null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.posting)
                    .progress(true, 0)
                    .show();
        }
    }

    @Override
    public void hideProgress() {
        if (activeActivity != null) {
            // Dismisses the dialog created by the most recent showProgress call.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onDelete(int count) {
        // count is the number of images left. At zero the grid is hidden and the next post skips
        // the upload. The add icon is shown again in both cases.
        if (count > 0) {
            hasPictures = true;
        } else {
            mSelectorImageGrid.setVisibility(View.GONE);
            hasPictures = false;
        }

        mAddImageIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickDelete(int position) {
        // Opens the picture gallery at position, wrapping each selected path as a local Pictures
        // entry.
        ArrayList<Pictures> images = new ArrayList<Pictures>();

        for (String path : selectedImagePaths) {
            Pictures pictures = new Pictures();
            pictures.setLoca_picture(path);
            images.add(pictures);
        }

        LargePictureGalleryActivity.start(this, position, images);
    }

    @Override
    public void onRearrange(int fromPosition, int toPosition) {

        // Moves one path within selectedImagePaths to match a drag in the grid. toPosition is
        // checked against the list after the removal, so moving item 0 of [a,b,c] to 2 gives
        // [b,c,a]. An out-of-range fromPosition leaves the list unchanged.
        String image = null;
        if (fromPosition >= 0 && fromPosition < selectedImagePaths.size()) {
            image = selectedImagePaths.get(fromPosition);
            selectedImagePaths.remove(fromPosition);
        }
        if (image != null && toPosition >= 0 && toPosition <= selectedImagePaths.size()) {
            selectedImagePaths.add(toPosition, image);
        }
    }

    /**
     * Handles the upload result. The upload dialog closes on any status, but only "success" stores
     * the picture id and publishes; any other status leaves the form open and posts nothing.
     */
    class PostStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (uploadDialog != null) uploadDialog.dismiss();
            postStatus = intent.getStringExtra("post_status");
            MyLog.e("ZJL----->", "Received Broadcast Status is " + postStatus);

            if (postStatus.equals("success")) {
                eventParams.setPicsId(intent.getStringExtra("picture_id"));
                MyLog.e("ZJL----->", "Upload Pics Succeed,Picture Id is " + eventParams.getPicsId());
                presenter.publishMyEvent(eventParams);
            }
        }
    }

    /**
     * A mutable flag kept in the state lists, so entries can be flipped in place with setChecked
     * instead of being replaced.
     */
    class State {
        private boolean checked;

        public State(boolean checked) {
            this.checked = checked;
        }

        public boolean getChecked() {
            return this.checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

}
