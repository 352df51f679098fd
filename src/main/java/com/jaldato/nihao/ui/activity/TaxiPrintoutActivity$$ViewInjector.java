/*
 * Binds TaxiPrintoutActivity's address text, AMap map view and toolbar into its fields, each
 * lookup failing with a message naming the field when its id is absent, and reset clears the three
 * references.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class TaxiPrintoutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaxiPrintoutActivity target, Object source) {
    target.mTvBusinessAddress = (TextView) finder.findRequiredView(source, R.id.tvBusinessAddress, "field 'mTvBusinessAddress'");
    target.mAMapView = (MapView) finder.findRequiredView(source, R.id.aMapView, "field 'mAMapView'");
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
  }

  public static void reset(TaxiPrintoutActivity target) {
    target.mTvBusinessAddress = null;
    target.mAMapView = null;
    target.mToolbar = null;
  }
}
