/*
 * Binds the activity's view fields to the views in its layout, and releases them again. inject
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on the target. Some views are grouped into arrays whose positions follow the order of the listed
 * ids. reset sets every field that inject filled back to null. inject has to run before the
 * activity reads any of these fields.
 */
package com.jaldato.nihao.ui.activity;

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

public class EditEventActivity$$ViewInjector {

  /**
   * If source has no view with an id, findRequiredView fails with the quoted description, so one
   * missing id stops the whole binding. A cast fails if the view found has a different type from
   * the field.
   */
  public static void inject(ButterKnife.Finder finder, final EditEventActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mEventStartTimeItem = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_start_time_item, "field 'mEventStartTimeItem'");
    target.mEventEndTimeItem = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_end_time_item, "field 'mEventEndTimeItem'");
    target.mEventAddress = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_address, "field 'mEventAddress'");
    target.mStartTime = (TextView) finder.findRequiredView(source, R.id.create_event_start_time_tv, "field 'mStartTime'");
    target.mEndTime = (TextView) finder.findRequiredView(source, R.id.create_event_end_time_tv, "field 'mEndTime'");
    target.mAddressText = (TextView) finder.findRequiredView(source, R.id.create_event_address_tv, "field 'mAddressText'");
    target.mEventCategory = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_category, "field 'mEventCategory'");
    target.mItemContainer = (RelativeLayout) finder.findRequiredView(source, R.id.create_event_category_item_container, "field 'mItemContainer'");
    target.mCategoryLoadFailureContainer = (FrameLayout) finder.findRequiredView(source, R.id.create_event_load_failure_container, "field 'mCategoryLoadFailureContainer'");
    target.ivCategoryLoadFailure = (ImageView) finder.findRequiredView(source, R.id.create_event_load_failure_image, "field 'ivCategoryLoadFailure'");
    target.pbProgress = (ProgressBar) finder.findRequiredView(source, R.id.create_event_progress_bar, "field 'pbProgress'");
    target.mTextLimit = (TextView) finder.findRequiredView(source, R.id.create_event_event_detail_length_max_tv, "field 'mTextLimit'");
    target.mAddImageIcon = (ImageView) finder.findRequiredView(source, R.id.create_event_add_image_icon, "field 'mAddImageIcon'");
    target.mSelectorImageGrid = (ModifiedDraggableGridViewPager) finder.findRequiredView(source, R.id.post_selector_image_grid, "field 'mSelectorImageGrid'");
    // mDivider is a plain View field, so the looked-up view is stored without a cast.
    target.mDivider = finder.findRequiredView(source, R.id.create_event_start_end_item_divider, "field 'mDivider'");
    target.mStartTimeItemTitle = (TextView) finder.findRequiredView(source, R.id.create_event_start_time_text, "field 'mStartTimeItemTitle'");
    // The array order is the index the activity uses: 0 is the title, 1 the detailed address, 2
    // the participation count, 3 the sponsor and 4 the further details that are limited in length.
    target.editableItems = ButterKnife.Finder.arrayOf(
        (EditText) finder.findRequiredView(source, R.id.create_event_title_et, "mEditableItems"), 
        (EditText) finder.findRequiredView(source, R.id.create_event_detailed_address_et, "mEditableItems"), 
        (EditText) finder.findRequiredView(source, R.id.create_event_participation_num_et, "mEditableItems"), 
        (EditText) finder.findRequiredView(source, R.id.create_event_sponsor_et, "mEditableItems"), 
        (EditText) finder.findRequiredView(source, R.id.create_event_more_details_et, "mEditableItems")    );
    // The eight category TextViews keep the order of their ids. Position i therefore lines up with
    // the i-th category the activity fills in from the server, and with index i of its category
    // states.
    target.categoryItems = ButterKnife.Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_01, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_02, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_03, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_04, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_05, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_06, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_07, "mCategoryItems"), 
        (TextView) finder.findRequiredView(source, R.id.create_event_category_item_08, "mCategoryItems")    );
    // Index 0 is the expand arrow and index 1 the retract arrow. The activity shows one and hides
    // the other each time the category list is toggled.
    target.categoryArrows = ButterKnife.Finder.arrayOf(
        (ImageView) finder.findRequiredView(source, R.id.create_event_category_expand_arrow, "mArrows"), 
        (ImageView) finder.findRequiredView(source, R.id.create_event_category_retract_arrow, "mArrows")    );
  }

  /**
   * Drops every reference set by inject, so the target no longer holds these views. They stay null
   * until inject runs again.
   */
  public static void reset(EditEventActivity target) {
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
    target.editableItems = null;
    target.categoryItems = null;
    target.categoryArrows = null;
  }
}
