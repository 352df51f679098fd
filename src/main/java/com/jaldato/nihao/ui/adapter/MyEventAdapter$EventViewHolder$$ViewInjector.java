/*
 * Connects the nine views of an event row to the matching fields of an EventViewHolder, and
 * disconnects them again. inject asks the finder for each view by resource id inside source and
 * casts it to that field's widget type; reset sets the same nine fields back to null so the holder
 * no longer refers to those views.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.jaldato.nihao.R;

public class MyEventAdapter$EventViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyEventAdapter.EventViewHolder target, Object source) {
        // Each lookup is required: if an id is missing from the row layout the finder fails, and
        // the text passed along names the field for that error.
        target.mSwipe = (SwipeLayout) finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
        target.mDelete = (TextView) finder.findRequiredView(source, R.id.tvDelete, "field 'mDelete'");
        target.eventImage = (ImageView) finder.findRequiredView(source, R.id.events_image_id, "field 'eventImage'");
        target.eventTitle = (TextView) finder.findRequiredView(source, R.id.events_title_tv_id, "field 'eventTitle'");
        target.eventType = (TextView) finder.findRequiredView(source, R.id.events_type_tv_id, "field 'eventType'");
        target.eventHost = (TextView) finder.findRequiredView(source, R.id.events_host_tv_id, "field 'eventHost'");
        target.eventTime = (TextView) finder.findRequiredView(source, R.id.event_time_tv_id, "field 'eventTime'");
        target.eventPlace = (TextView) finder.findRequiredView(source, R.id.event_place_tv_id, "field 'eventPlace'");
        target.eventRegister = (TextView) finder.findRequiredView(source, R.id.event_register_tv_id, "field 'eventRegister'");
    }

    public static void reset(MyEventAdapter.EventViewHolder target) {
        target.mSwipe = null;
        target.mDelete = null;
        target.eventImage = null;
        target.eventTitle = null;
        target.eventType = null;
        target.eventHost = null;
        target.eventTime = null;
        target.eventPlace = null;
        target.eventRegister = null;
    }
}
