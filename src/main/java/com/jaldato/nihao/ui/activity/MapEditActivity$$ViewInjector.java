/*
 * Binds MapEditActivity's title bar, map view and the search text above the map by id, with
 * findRequiredView failing if any of them is missing; reset sets all three fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MapEditActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MapEditActivity target, Object source) {
        target.actionBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'actionBar'");
        target.mBodyMap = (MapView) finder.findRequiredView(source, R.id.mapBody, "field 'mBodyMap'");
        target.sousuo = (TextView) finder.findRequiredView(source, R.id.sousuo_map, "field 'sousuo'");
    }

    public static void reset(MapEditActivity target) {
        target.actionBar = null;
        target.mBodyMap = null;
        target.sousuo = null;
    }
}
