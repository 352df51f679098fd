/*
 * Binds the six view fields of a blacklist row holder to views found by resource id, and clears
 * them again; ButterKnife.inject in the holder's constructor is what reaches this binding.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.jaldato.nihao.R;

public class BlackListAdapter$BlackListViewHolder$$ViewInjector {
    /**
     * Every lookup is required, so a row layout lacking any of these ids makes findRequiredView
     * fail rather than leave a field null; the quoted field name goes into that failure message.
     */
    public static void inject(ButterKnife.Finder finder, BlackListAdapter.BlackListViewHolder target, Object source) {
        target.mSwipeLayout = (SwipeLayout) finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
        target.mDelete = (TextView) finder.findRequiredView(source, R.id.tvDelete, "field 'mDelete'");
        target.mHeader = (ImageView) finder.findRequiredView(source, R.id.ivChatHeaderImage, "field 'mHeader'");
        target.mName = (TextView) finder.findRequiredView(source, R.id.contact_people_name_tv, "field 'mName'");
        target.mCountry = (TextView) finder.findRequiredView(source, R.id.contact_people_info_tv, "field 'mCountry'");
        target.mLocation = (TextView) finder.findRequiredView(source, R.id.contact_people_location_tv, "field 'mLocation'");
    }

    public static void reset(BlackListAdapter.BlackListViewHolder target) {
        target.mSwipeLayout = null;
        target.mDelete = null;
        target.mHeader = null;
        target.mName = null;
        target.mCountry = null;
        target.mLocation = null;
    }
}
