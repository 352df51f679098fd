/*
 * Binds the service image view of a category row into its holder by a required id lookup, and
 * reset clears it so the holder drops the view.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ServiceCategoryListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceCategoryListAdapter.ViewHolder target, Object source) {
    target.serviceImage = (ImageView) finder.findRequiredView(source, R.id.service_image, "field 'serviceImage'");
  }

  public static void reset(ServiceCategoryListAdapter.ViewHolder target) {
    target.serviceImage = null;
  }
}
