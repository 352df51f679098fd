// Binds PersonalFragment's view fields and its click handler by id; ButterKnife.inject and ButterKnife.reset dispatch here.
package com.jaldato.nihao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

/**
 * Holds only static methods. inject must run before the fragment reads any of these fields, and
 * after reset they are null again.
 */
public class PersonalFragment$$ViewInjector {
  /**
   * Each findRequiredView looks up the id in source through finder. The string names the field or
   * method in the failure the finder raises when the id is absent, so a layout missing any of
   * these ids fails here instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalFragment target, Object source) {
    // If the layout has a view of another class under this id, the cast throws ClassCastException.
    target.mIvUserHeaderImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivUserHeaderImage, "field 'mIvUserHeaderImage'");
    target.mIvUserName = (android.widget.TextView) finder.findRequiredView(source, R.id.ivUserName, "field 'mIvUserName'");
    target.mIvUserSex = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivUserSex, "field 'mIvUserSex'");
    target.mIvUserVip = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivUserVip, "field 'mIvUserVip'");
    target.mTvFollowNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tvFollowNum, "field 'mTvFollowNum'");
    target.mTvFollowerNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tvFollowerNum, "field 'mTvFollowerNum'");
    target.mTvSet = (android.widget.TextView) finder.findRequiredView(source, R.id.set_tv, "field 'mTvSet'");
    target.mLlHeadInfo = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.head_info_ll, "field 'mLlHeadInfo'");
    target.mTvNewFollowerNum = (android.widget.TextView) finder.findRequiredView(source, R.id.new_follower_number_tv, "field 'mTvNewFollowerNum'");
    target.mTvNotifications = (android.widget.TextView) finder.findRequiredView(source, R.id.notifications_tv, "field 'mTvNotifications'");
    target.mTvReadCircle = (android.widget.TextView) finder.findRequiredView(source, R.id.notifications_red_circle_tv, "field 'mTvReadCircle'");
    target.mTvUserInfoRedCircle = (android.widget.TextView) finder.findRequiredView(source, R.id.userinfo_red_circle_tv, "field 'mTvUserInfoRedCircle'");
    target.mBlackList = (android.widget.TextView) finder.findRequiredView(source, R.id.set_blacklist, "field 'mBlackList'");
    target.mMyEvents = (android.widget.TextView) finder.findRequiredView(source, R.id.myevents_tv, "field 'mMyEvents'");
    target.mUserVerification = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivUserVerification, "field 'mUserVerification'");
    target.mMyPost = (android.widget.TextView) finder.findRequiredView(source, R.id.myPost_tv, "field 'mMyPost'");
    target.mMyQuestions = (android.widget.TextView) finder.findRequiredView(source, R.id.my_questions_tv, "field 'mMyQuestions'");
    target.mSignature = (android.widget.TextView) finder.findRequiredView(source, R.id.userinfo_signature_tv, "field 'mSignature'");
    target.vpProfileSort = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.profile_service_sort_vp, "field 'vpProfileSort'");
    target.cpiProfileSort = (com.jaldato.nihao.ui.view.CirclePageIndicator) finder.findRequiredView(source, R.id.profile_service_sort_cpi, "field 'cpiProfileSort'");
    // Click bindings only attach a listener and keep no field. The anonymous listener captures
    // target, which is why that parameter is final.
    finder.<View>findRequiredView(source, R.id.mywallet_tv, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });
    // openBottlesXO takes no arguments, so the clicked view is not passed on.
    finder.<View>findRequiredView(source, R.id.more_bottlesXO, "method 'openBottlesXO'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.openBottlesXO();
      }
    });
  }

  /**
   * Clears only the twenty view fields. The two click listeners set in inject stay on their views
   * and still hold target.
   */
  public static void reset(PersonalFragment target) {
    target.mIvUserHeaderImage = null;
    target.mIvUserName = null;
    target.mIvUserSex = null;
    target.mIvUserVip = null;
    target.mTvFollowNum = null;
    target.mTvFollowerNum = null;
    target.mTvSet = null;
    target.mLlHeadInfo = null;
    target.mTvNewFollowerNum = null;
    target.mTvNotifications = null;
    target.mTvReadCircle = null;
    target.mTvUserInfoRedCircle = null;
    target.mBlackList = null;
    target.mMyEvents = null;
    target.mUserVerification = null;
    target.mMyPost = null;
    target.mMyQuestions = null;
    target.mSignature = null;
    target.vpProfileSort = null;
    target.cpiProfileSort = null;
  }
}
