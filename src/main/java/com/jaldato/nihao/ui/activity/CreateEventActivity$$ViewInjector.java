/*
 * Binds the views of CreateEventActivity's layout to the activity's package-visible fields through
 * ButterKnife Finder lookups, and reset later clears them. inject searches `source` for each id
 * and casts the view to the field's type. It also attaches a nested listener that forwards
 * post-button clicks to the activity's postBtn. reset nulls the same fields that inject set, so
 * the activity stops holding references to the views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.shine.views.ModifiedDraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class CreateEventActivity$$ViewInjector {

    /**
     * Each lookup is required, so a missing id makes ButterKnife fail with the description text,
     * which names the field or array being filled. Lookups run in field order, and the first
     * missing view stops the binding.
     */
    public static void inject(ButterKnife.Finder finder, CreateEventActivity target, Object source) {
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        target.mEventStartTimeItem = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_start_time_item, "field \'mEventStartTimeItem\'");
        target.mEventEndTimeItem = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_end_time_item, "field \'mEventEndTimeItem\'");
        target.mEventAddress = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_address, "field \'mEventAddress\'");
        target.mStartTime = (TextView) finder.findRequiredView(source, R.id.create_event_start_time_tv, "field \'mStartTime\'");
        target.mEndTime = (TextView) finder.findRequiredView(source, R.id.create_event_end_time_tv, "field \'mEndTime\'");
        target.mAddressText = (TextView) finder.findRequiredView(source, R.id.create_event_address_tv, "field \'mAddressText\'");
        target.mEventCategory = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_category, "field \'mEventCategory\'");
        target.mItemContainer = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_category_item_container, "field \'mItemContainer\'");
        target.mCategoryLoadFailureContainer = (FrameLayout) finder.findRequiredView(source, R.id.create_event_load_failure_container, "field \'mCategoryLoadFailureContainer\'");
        target.ivCategoryLoadFailure = (ImageView) finder.findRequiredView(source, R.id.create_event_load_failure_image, "field \'ivCategoryLoadFailure\'");
        target.pbProgress = (ProgressBar) finder.findRequiredView(source, R.id.create_event_progress_bar, "field \'pbProgress\'");
        target.mTextLimit = (TextView) finder.findRequiredView(source, R.id.create_event_event_detail_length_max_tv, "field \'mTextLimit\'");
        target.mAddImageIcon = (ImageView) finder.findRequiredView(source, R.id.create_event_add_image_icon, "field \'mAddImageIcon\'");
        target.mSelectorImageGrid = (ModifiedDraggableGridViewPager) finder.findRequiredView(source, R.id.post_selector_image_grid, "field \'mSelectorImageGrid\'");
        target.mDivider = finder.findRequiredView(source, R.id.create_event_start_end_item_divider, "field \'mDivider\'");
        target.mStartTimeItemTitle = (TextView) finder.findRequiredView(source, R.id.create_event_start_time_text, "field \'mStartTimeItemTitle\'");
        // One lookup serves both the mPostBtn field and the click handler, so its description
        // names both. The listener goes on the found view before the cast field is used anywhere
        // else.
        View view = finder.findRequiredView(source, R.id.event_details_btn_id, "field \'mPostBtn\' and " + "method \'postBtn\'");
        target.mPostBtn = (Button) view;
        view.setOnClickListener(new PostBtnClick(target));
        // The order of ids fixes what each index means in the activity: 0 title, 1 detailed
        // address, 2 participation count, 3 sponsor, 4 more details. The activity reads these
        // positions directly, for example index 4 for the 1500-character limit.
        target.mEditTexts = ButterKnife.Finder.arrayOf(new EditText[]{(EditText) finder.findRequiredView(source, R.id.create_event_title_et, "mEditableItems"), (EditText) finder.findRequiredView(source, R.id.create_event_detailed_address_et, "mEditableItems"), (EditText) finder.findRequiredView(source, R.id.create_event_participation_num_et, "mEditableItems"), (EditText) finder.findRequiredView(source, R.id.create_event_sponsor_et, "mEditableItems"), (EditText) finder.findRequiredView(source, R.id.create_event_more_details_et, "mEditableItems")});
        // Eight category slots in id order. The activity pairs slot i with the i-th loaded
        // category id and the i-th selection state.
        target.mCategoryItems = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.create_event_category_item_01, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_02, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_03, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_04, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_05, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_06, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_07, "mCategoryItems"), (TextView) finder.findRequiredView(source, R.id.create_event_category_item_08, "mCategoryItems")});
        // Index 0 is the expand arrow and index 1 the retract arrow. The category header click in
        // the activity shows one and hides the other.
        target.mArrows = ButterKnife.Finder.arrayOf(new ImageView[]{(ImageView) finder.findRequiredView(source, R.id.create_event_category_expand_arrow, "mArrows"), (ImageView) finder.findRequiredView(source, R.id.create_event_category_retract_arrow, "mArrows")});
    }

    /**
     * Nulls all 21 fields that inject assigned, including the three arrays. The click listener
     * stays on the button view.
     */
    public static void reset(CreateEventActivity target) {
        target.mToolbar = null;
        target.mEventStartTimeItem = null;
        target.mEventEndTimeItem = null;
        target.mEventAddress = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mAddressText = null;
        target.mEventCategory = null;
        target.mItemContainer = null;
        target.mCategoryLoadFailureContainer = null;
        target.ivCategoryLoadFailure = null;
        target.pbProgress = null;
        target.mTextLimit = null;
        target.mAddImageIcon = null;
        target.mSelectorImageGrid = null;
        target.mDivider = null;
        target.mStartTimeItemTitle = null;
        target.mPostBtn = null;
        target.mEditTexts = null;
        target.mCategoryItems = null;
        target.mArrows = null;
    }

    /**
     * Keeps a reference to the activity and forwards each click to its postBtn method with the
     * clicked view.
     */
    static final class PostBtnClick implements View.OnClickListener {
        final CreateEventActivity target;

        PostBtnClick(CreateEventActivity target) {
            this.target = target;
        }

        @Override
        public void onClick(View view) {
            this.target.postBtn(view);
        }
    }
}
