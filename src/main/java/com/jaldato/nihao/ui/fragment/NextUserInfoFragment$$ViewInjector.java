/*
 * Binds the fields of a NextUserInfoFragment to views looked up by id in a source object, and
 * hooks four of those views to the fragment's click methods. inject asks the ButterKnife Finder
 * for each required view, casts it to the field's type and stores it on the target. The
 * description string passed with each id names the field and method, and the Finder uses it in its
 * failure message when the id is not found. reset sets all ten fields back to null. inject has to
 * run before the fragment touches any of these fields.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NextUserInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NextUserInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userinfo_photo_ll, "field 'mLlUserPhoto' and method 'onClickSelectImg'");
    target.mLlUserPhoto = (LinearLayout) view;
    // The anonymous listener captures the final target, so each click calls the fragment method on
    // that same instance.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View view) {
          target.onClickSelectImg();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_photo_iv, "field 'mIvUserPhoto'");
    target.mIvUserPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.input_username_et, "field 'mEtUserName'");
    target.mEtUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.userinfo_gender_male_iv, "field 'mIvMale' and method 'onClickSexMan'");
    target.mIvMale = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View view) {
          target.onClickSexMan();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_gender_female_iv, "field 'mIvFemale' and method 'onClickSexWoman'");
    target.mIvFemale = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View view) {
          target.onClickSexWoman();
        }
      });
    // The progress button gets no listener of its own; taps on the next step reach onClickNext
    // through the ripple layout bound below.
    view = finder.findRequiredView(source, R.id.sign_up_action_process_btn, "field 'btnActionProcess'");
    target.btnActionProcess = (ActionProcessButton) view;
    view = finder.findRequiredView(source, R.id.sign_up_ripple_next_btn, "field 'btnRippleNext' and method 'onClickNext'");
    target.btnRippleNext = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View view) {
          target.onClickNext();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_gender_male_tv, "field 'mTvMale'");
    target.mTvMale = (TextView) view;
    view = finder.findRequiredView(source, R.id.userinfo_gender_female_tv, "field 'mTvFemale'");
    target.mTvFemale = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (DefaultTitleView) view;
  }

  /**
   * Drops every reference set by inject so the fragment no longer holds the views; using a field
   * after this gives null.
   */
  public static void reset(NextUserInfoFragment target) {
    target.mLlUserPhoto = null;
    target.mIvUserPhoto = null;
    target.mEtUserName = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.btnActionProcess = null;
    target.btnRippleNext = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mToolBar = null;
  }
}
