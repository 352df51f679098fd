/*
 * Binds MapActivity's title bar and map view from the given source by id, with findRequiredView
 * failing when either view is absent, and reset sets both references back to null.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MapActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MapActivity target, Object source) {
        target.actionBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'actionBar'");
        target.mapView = (MapView) finder.findRequiredView(source, R.id.mapBody, "field 'mapView'");
    }

    public static void reset(MapActivity target) {
        target.actionBar = null;
        target.mapView = null;
    }
}
