/*
 * Binds a DropDownMenu's views to its fields and its click handlers. inject looks up each id in
 * source through the finder and assigns six image and text views. It then wires three buttons so
 * that each click forwards to the matching handler on the target. reset clears the six view
 * fields.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class DropDownMenu$$ViewInjector {
    /**
     * Each findRequiredView call gets a string naming the field or method that needs the id, for
     * the finder's error when the id is missing. Each cast assumes the id resolves to the stated
     * widget type.
     */
    public static void inject(ButterKnife.Finder finder, final DropDownMenu target, Object source) {
        target.ivNearby = (ImageView) finder.findRequiredView(source, R.id.drop_down_menu_nearby_iv, "field 'ivNearby'");
        target.ivRestaurants = (ImageView) finder.findRequiredView(source, R.id.drop_down_menu_restaurants_iv, "field 'ivRestaurants'");
        target.tvNearby = (TextView) finder.findRequiredView(source, R.id.drop_down_menu_nearby_tv, "field 'tvNearby'");
        target.tvRestaurants = (TextView) finder.findRequiredView(source, R.id.drop_down_menu_restaurants_tv, "field 'tvRestaurants'");
        target.tvScheduling = (TextView) finder.findRequiredView(source, R.id.drop_down_menu_intelligent_scheduling_tv, "field 'tvScheduling'");
        target.ivScheduling = (ImageView) finder.findRequiredView(source, R.id.drop_down_menu_intelligent_scheduling_iv, "field 'ivScheduling'");
        // One local is reused for all three buttons. Each anonymous listener captures target,
        // which is why target is declared final.
        View view;
        view = finder.findRequiredView(source, R.id.drop_down_menu_nearby_btn, "method 'onClickMenuNearby'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClickMenuNearby(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.drop_down_menu_restaurants_btn, "method 'onClickRestaurants'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClickRestaurants(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.drop_down_menu_intelligent_scheduling_btn, "method 'onClickScheduling'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClickScheduling(view);
                    }
                });
    }

    /**
     * Only the six view fields are cleared. The click listeners set by inject stay attached to the
     * button views.
     */
    public static void reset(DropDownMenu target) {
        target.ivNearby = null;
        target.ivRestaurants = null;
        target.tvNearby = null;
        target.tvRestaurants = null;
        target.tvScheduling = null;
        target.ivScheduling = null;
    }
}
