/*
 * Binds AddEstablishmentActivity's views and click handlers. inject looks up each required view in
 * source through the finder, casts it into the matching target field, and attaches small listener
 * classes that forward clicks to the activity's handler methods. The five text inputs are gathered
 * into one array in a fixed order. reset nulls the view fields only; the listeners stay attached
 * to their views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.shine.views.ModifiedDraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AddEstablishmentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddEstablishmentActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mClassification = (TextView) finder.findRequiredView(source, R.id.establishment_classification_name, "field 'mClassification'");
    target.mAddress = (TextView) finder.findRequiredView(source, R.id.establishment_address_name, "field 'mAddress'");
    target.mSelectorImageGrid = (ModifiedDraggableGridViewPager) finder.findRequiredView(source, R.id.post_selector_image_grid, "field 'mSelectorImageGrid'");
    // One lookup serves both the field and its click listener, so the view is fetched once and
    // reused through the local variable.
    View view = finder.findRequiredView(source, R.id.establishment_add_image_icon, "field 'mAddImageIcon' and method 'onClickAddImageIcon'");
    target.mAddImageIcon = (ImageView) view;
    view.setOnClickListener(
      new AddImageClick(target));
    view = finder.findRequiredView(source, R.id.establishment_submit, "field 'mSubmit' and method 'onClickSubmit'");
    target.mSubmit = (TextView) view;
    view.setOnClickListener(
      new SubmitClick(target));
    // The address and classification rows only get a listener; no field keeps a reference to them.
    finder.<View>findRequiredView(source, R.id.establishment_address, "method 'onClickAddress'")
    .setOnClickListener(
      new AddressClick(target));
    finder.<View>findRequiredView(source, R.id.establishment_classification, "method 'onClickClassifiaction'")
    .setOnClickListener(
      new ClassificationClick(target));
    // The activity reads this array by index: 0 is establishment_name, 1
    // establishment_detailed_address, 2 establishment_avg, 3 establishment_phone and 4
    // establishment_time. Reordering the ids here changes which input onCreate and onClickSubmit
    // treat as name, address and so on.
    target.mInputFields = ButterKnife.Finder.arrayOf(new EditText[]{
        (EditText) finder.findRequiredView(source, R.id.establishment_name, "mInputContent"), 
        (EditText) finder.findRequiredView(source, R.id.establishment_detailed_address, "mInputContent"), 
        (EditText) finder.findRequiredView(source, R.id.establishment_avg, "mInputContent"), 
        (EditText) finder.findRequiredView(source, R.id.establishment_phone, "mInputContent"), 
        (EditText) finder.findRequiredView(source, R.id.establishment_time, "mInputContent")});
  }

  public static void reset(AddEstablishmentActivity target) {
    target.mToolbar = null;
    target.mClassification = null;
    target.mAddress = null;
    target.mSelectorImageGrid = null;
    target.mAddImageIcon = null;
    target.mSubmit = null;
    target.mInputFields = null;
  }

  /**
   * Each listener class keeps a final reference to the activity and calls exactly one handler.
   * AddImageClick calls onClickAddImage, SubmitClick calls onClickSubmit, AddressClick calls
   * onClickAddress and ClassificationClick calls onClickClassification.
   */
  static final class AddImageClick implements View.OnClickListener {

    final AddEstablishmentActivity activity;

    AddImageClick(AddEstablishmentActivity addEstablishmentActivity) {
      activity = addEstablishmentActivity;
    }

    @Override
    public void onClick(View view) {
      activity.onClickAddImage();
    }

  }

  static final class SubmitClick implements View.OnClickListener {

    final AddEstablishmentActivity activity;

    SubmitClick(AddEstablishmentActivity addEstablishmentActivity) {
      activity = addEstablishmentActivity;
    }

    @Override
    public void onClick(View view) {
      activity.onClickSubmit();
    }

  }

  static final class AddressClick implements View.OnClickListener {

    final AddEstablishmentActivity activity;

    AddressClick(AddEstablishmentActivity addEstablishmentActivity) {
      activity = addEstablishmentActivity;
    }

    @Override
    public void onClick(View view) {
      activity.onClickAddress();
    }

  }

  static final class ClassificationClick implements View.OnClickListener {

    final AddEstablishmentActivity activity;

    ClassificationClick(AddEstablishmentActivity addEstablishmentActivity) {
      activity = addEstablishmentActivity;
    }

    @Override
    public void onClick(View view) {
      activity.onClickClassification();
    }

  }
}
