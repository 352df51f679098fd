/*
 * Binds views from the verification-info layout onto the activity's package-visible fields and
 * attaches the click listeners that the ButterKnife annotations on the activity declare. inject
 * looks up each view by resource id through the given Finder, so the same code can resolve views
 * from an activity, a view or a dialog source. reset clears every field that inject sets. inject
 * must run after the layout is in place, because each lookup is required and fails when its id is
 * missing.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class VerificationInfoActivity$$ViewInjector
{
  /**
   * The third argument of each findRequiredView call is only the description used in the error
   * raised when that id cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, final VerificationInfoActivity activity, Object source)
  {
    activity.mToolBar = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"));
    activity.mPvLoading = ((ProgressView)finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'"));
    // This field is kept as a plain View with no cast, because the activity declares mBtnRetry as
    // View. Its listener forwards taps to onClickRetry, which reloads the certificate list.
    activity.mBtnRetry = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'mBtnRetry' and method 'onClickRetry'");
    activity.mBtnRetry.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        activity.onClickRetry();
      }
    });
    activity.mTypeNameTv = ((TextView)finder.findRequiredView(source, R.id.verification_type_name, "field 'mTypeNameTv'"));
    activity.mCardNameTv = ((TextView)finder.findRequiredView(source, R.id.verification_card_name, "field 'mCardNameTv'"));
    // This listener calls gotoNext only while the view is clickable, and the activity's
    // updateNextButton switches clickability on and off.
    activity.mNextTv = ((TextView)finder.findRequiredView(source, R.id.verification_info_next, "field 'mNextTv' and method 'gotoNext'"));
    activity.mNextTv.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        activity.gotoNext();
      }
    });
    activity.mInputInfoLl = ((LinearLayout)finder.findRequiredView(source, R.id.verification_info_ll, "field 'mInputInfoLl'"));
    // Array order follows the ids in the @InjectViews lists, so index 0 is the type row and index
    // 5 is the date row. The activity reaches mInputTextViews by these positions.
    activity.mOnclickLayouts = ButterKnife.Finder.arrayOf(new RelativeLayout[] { (RelativeLayout)finder.findRequiredView(source, R.id.verification_type_rl, "mOnclickLayouts"), (RelativeLayout)finder.findRequiredView(source, R.id.verification_first_name_rl, "mOnclickLayouts"), (RelativeLayout)finder.findRequiredView(source, R.id.verification_middle_name_rl, "mOnclickLayouts"), (RelativeLayout)finder.findRequiredView(source, R.id.verification_last_name_rl, "mOnclickLayouts"), (RelativeLayout)finder.findRequiredView(source, R.id.verification_card_rl, "mOnclickLayouts"), (RelativeLayout)finder.findRequiredView(source, R.id.verification_date_rl, "mOnclickLayouts") });
    activity.mInputTextViews = ButterKnife.Finder.arrayOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.verification_type_text, "mInputTextViews"), (TextView)finder.findRequiredView(source, R.id.verification_first_name_text, "mInputTextViews"), (TextView)finder.findRequiredView(source, R.id.verification_middle_name_text, "mInputTextViews"), (TextView)finder.findRequiredView(source, R.id.verification_last_name_text, "mInputTextViews"), (TextView)finder.findRequiredView(source, R.id.verification_card_text, "mInputTextViews"), (TextView)finder.findRequiredView(source, R.id.verification_date_text, "mInputTextViews") });
  }
  
  /**
   * Nulls all nine fields that inject assigns, so the activity no longer holds the views.
   */
  public static void reset(VerificationInfoActivity activity)
  {
    activity.mToolBar = null;
    activity.mPvLoading = null;
    activity.mBtnRetry = null;
    activity.mTypeNameTv = null;
    activity.mCardNameTv = null;
    activity.mNextTv = null;
    activity.mInputInfoLl = null;
    activity.mOnclickLayouts = null;
    activity.mInputTextViews = null;
  }
}
