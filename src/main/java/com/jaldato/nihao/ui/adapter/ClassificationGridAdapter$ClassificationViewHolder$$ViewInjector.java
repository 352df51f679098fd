/*
 * Connects the category cell holder's three view fields to views in the cell layout by resource id
 * through the ButterKnife finder, with casts to each field's type. The quoted text names the field
 * in the finder's error when a view is absent. reset nulls all three again.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ClassificationGridAdapter$ClassificationViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassificationGridAdapter.ClassificationViewHolder target, Object source) {
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.classification_icon_iv, "field 'ivIcon'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.classification_name_tv, "field 'tvName'");
    target.ivCheckedImage = (ImageView) finder.findRequiredView(source, R.id.classification_checked_image, "field 'ivCheckedImage'");
  }

  public static void reset(ClassificationGridAdapter.ClassificationViewHolder target) {
    target.ivIcon = null;
    target.tvName = null;
    target.ivCheckedImage = null;
  }
}
