package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    target.mBarMeRed = (TextView) finder.findRequiredView(source, R.id.main_bar_me_red_tv, "field 'mBarMeRed'");
    View view;
    view = finder.findRequiredView(source, R.id.main_bar_home_tv, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.main_bar_massage_tv, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.main_bar_listing_tv, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.main_bar_contact_tv, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.main_bar_rl, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    target.bottomButtons = ButterKnife.Finder.arrayOf(
        (android.widget.TextView) finder.findRequiredView(source, R.id.main_bar_home_tv, "mBottomBtnList"),
        (android.widget.TextView) finder.findRequiredView(source, R.id.main_bar_massage_tv, "mBottomBtnList"),
        (android.widget.TextView) finder.findRequiredView(source, R.id.main_bar_listing_tv, "mBottomBtnList"),
        (android.widget.TextView) finder.findRequiredView(source, R.id.main_bar_contact_tv, "mBottomBtnList"),
        (android.widget.TextView) finder.findRequiredView(source, R.id.main_bar_me_tv, "mBottomBtnList")
    );
  }

  public static void reset(MainActivity target) {
    target.mBarMeRed = null;
    target.bottomButtons = null;
  }
}
