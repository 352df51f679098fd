/*
 * Screen for composing a question post from a title, a description, the current city and a set of
 * picked images shown in a draggable grid. onCreate reads the category id from the launching
 * intent, or on restore the category id and picture paths from the saved state. It then wires the
 * toolbar, the grid adapter and the title watcher. The image picker and the city picker report
 * back through onActivityResult, which refreshes the city label or replaces mPictureList and
 * resizes the grid. The toolbar's right action, enabled by TitleWatcher only while the title is
 * non-empty, hands the post to PostService.startAsk and closes the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.library.shine.views.DraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.adapter.PostSelectorImageAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;

public class AskPostActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, DraggableGridViewPager.OnRearrangeListener,
        PostSelectorImageAdapter.OnPostImageOnClickListener, DefaultTitleView.OnClickIconListener {

    /**
     * Titles longer than this many chars get a toast in onClickRightIcon instead of being posted:
     * 100 characters pass, 101 are refused.
     */
    private static final int MAX_TITLE_LENGTH = 100;
    /**
     * Request code matched in onActivityResult for the image picker; the city picker uses the
     * literal 111 instead.
     */
    private static final int REQUEST_SELECT_IMAGES = 110;
    @InjectView(R.id.ask_post_select_grid)
    DraggableGridViewPager mSelectorImageGrid;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.edAskQuestionTitle)
    EditText mEdAskQuestionTitle;
    @InjectView(R.id.edProblemInfo)
    EditText mEdProblemInfo;
    @InjectView(R.id.tvCityName)
    TextView mTvCityName;

    private static final String PICTURE_LIST_KEY = "picture_list";
    private PostSelectorImageAdapter mImageAdapter;
    /**
     * Local paths of the picked images, in grid order. It is null until the picker returns or
     * state is restored. onRearrange reorders it in place, and it is handed to the picker, the
     * gallery and PostService.
     */
    private ArrayList<String> mPictureList;
    private int mCategoryId;
    private LocationPreferences mLocationPreferences;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picture paths and the category id are stored here. onCreate reads them back on
        // restore.
        outState.putStringArrayList(PICTURE_LIST_KEY, mPictureList);
        outState.putInt("com.jaldato.nihao.categoryId", mCategoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_post);
        // On first launch only the category comes from the intent, so mPictureList stays null and
        // the grid keeps its layout visibility.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mCategoryId = intent.getIntExtra("com.jaldato.nihao.categoryId", 0);
        } else {
            mCategoryId = savedInstanceState.getInt("com.jaldato.nihao.categoryId", 0);
            mPictureList = savedInstanceState.getStringArrayList(PICTURE_LIST_KEY);
        }

        mLocationPreferences = new LocationPreferences();
        mTvCityName.setText(mLocationPreferences.getCityName());

        // The send action starts disabled and greyed; TitleWatcher turns it on once the title has
        // text.
        mToolbar.setRightTextEnabled(false);
        mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        mToolbar.setOnClickIconListener(this);

        mImageAdapter = new PostSelectorImageAdapter(this, Glide.with(this));
        mImageAdapter.setOnPostImageOnClickListener(this);
        mSelectorImageGrid.setAdapter(mImageAdapter);
        mSelectorImageGrid.setOnRearrangeListener(this);
        mSelectorImageGrid.setOnItemClickListener(this);
        mSelectorImageGrid.setOnItemLongClickListener(this);
        // Restored pictures are shown at once; unlike onActivityResult, this path does not
        // recompute the grid height.
        if (mPictureList != null) {
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            mImageAdapter.setPictures(mPictureList);
        }

        mEdAskQuestionTitle.addTextChangedListener(new TitleWatcher(this));
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        String title = mEdAskQuestionTitle.getText().toString();
        if (title.length() > MAX_TITLE_LENGTH) {
            UserPreferences.ToastHelper.show(R.string.ask_title_too_long);
        } else {
            // The action is disabled before the post is handed off and the screen finishes.
            mToolbar.setRightTextEnabled(false);
            String desc = mEdProblemInfo.getText().toString();
            // mPictureList is passed as is and may be null when no images were picked.
            PostService.startAsk(AskPostActivity.this, mCategoryId, title, desc, mLocationPreferences.getCityId(), mPictureList);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @OnClick(R.id.ask_post_select_image)
    public void selectImages() {
        MultiImageSelectorActivity.startForResult(this, REQUEST_SELECT_IMAGES,
                9,
                MultiImageSelectorActivity.MODE_MULTI, true,
                true, mPictureList);
    }

    @OnClick(R.id.mrlSelectCityParent)
    public void selectCity() {
        // 111 is the request code that onActivityResult checks. The new city name is then read
        // from LocationPreferences, not from the result intent.
        SelectCityActivity.startForResult(this, 111, 2, mCategoryId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            mTvCityName.setText(mLocationPreferences.getCityName());
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGES) {
            // The picker's result replaces the whole list, so any order set by dragging is
            // replaced too.
            mPictureList = data.getStringArrayListExtra("select_result");
            if (mPictureList != null && mSelectorImageGrid != null &&
                    mImageAdapter != null && mEdProblemInfo != null &&
                    mEdAskQuestionTitle != null && mToolbar != null) {
                // Three images per row, each row a third of the screen width high
                ViewGroup.LayoutParams params = mSelectorImageGrid.getLayoutParams();
                // Ceiling division by three: 1–3 images give 1 row, 4 give 2, 9 give 3. An empty
                // list gives (-1)/3+1 = 1 because Java division truncates toward zero, and the
                // grid is then hidden below.
                int row = (mPictureList.size() - 1) / 3 + 1;
                float scale = row / 3.f;
                // Example: 2 rows on a 1080-pixel-wide screen give (int)(0.6666667 × 1080) = 720.
                int height = (int) (scale * Utils.getScreenWidth());
                params.height = height;
                mSelectorImageGrid.setLayoutParams(params);
                mImageAdapter.setPictures(mPictureList);
                if (mPictureList.size() > 0) {
                    mSelectorImageGrid.setVisibility(View.VISIBLE);
                } else {
                    mSelectorImageGrid.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The extra key here must match the one onCreate and onSaveInstanceState use for the category
     * id.
     */
    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, AskPostActivity.class);
        intent.putExtra("com.jaldato.nihao.categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void onDelete(int position) {
        // A delete reported at position 0 hides the whole grid; other positions change nothing
        // here.
        if (position == 0) {
            mSelectorImageGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickDelete(int position) {
        // Wraps each local path in a Pictures entry and opens the large-picture gallery at the
        // tapped position.
        ArrayList<Pictures> picturesList = new ArrayList<>();
        for (String url : mPictureList) {
            Pictures pictures = new Pictures();
            pictures.setLoca_picture(url);
            picturesList.add(pictures);
        }
        LargePictureGalleryActivity.start(this, position, picturesList);
    }

    @Override
    public void onRearrange(int origin, int target) {
        String temp = null;
        // Removes the path at origin, then inserts it at target within the shortened list; target
        // may equal the new size, which appends. Example: [a,b,c] with origin 0 and target 2
        // becomes [b,c], then [b,c,a]. An out-of-range origin leaves temp null, so the list is
        // unchanged.
        if (origin >= 0 && origin < mPictureList.size()) {
            temp = mPictureList.get(origin);
            mPictureList.remove(origin);
        }
        if (temp != null && target >= 0 && target <= mPictureList.size()) {
            mPictureList.add(target, temp);
        }

    }

    /**
     * Keeps the send action's enabled state and color in line with whether the title is empty;
     * only onTextChanged does any work.
     */
    static class TitleWatcher implements TextWatcher {
        final AskPostActivity activity;

        TitleWatcher(AskPostActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
            // An empty title disables and greys the action on every change. The non-empty branch
            // acts only when the action is off, so further typing doesn't reset the color each
            // time.
            if(TextUtils.isEmpty(charsequence)) {
                activity.mToolbar.setRightTextEnabled(false);
                activity.mToolbar.setRightTextColor(activity.getResources().getColor(R.color.dis_hint_text_white));
            } else
            if(!activity.mToolbar.isRightEnabled()) {
                activity.mToolbar.setRightTextEnabled(true);
                activity.mToolbar.setRightTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }
}
