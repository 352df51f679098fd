/*
 * Binds the views of one event-guest row into a GuestViewHolder's fields, and clears those fields
 * again. inject looks up each widget by its layout id inside the row and casts it to the field's
 * declared type. reset sets every field back to null. The ids and field names match the
 * @InjectView annotations on GuestViewHolder, so the two must change together.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

public class EventGuestAdapter$GuestViewHolder$$ViewInjector
{
    /**
     * Each lookup is a required one: if an id is absent from the inflated row, ButterKnife fails
     * with an error whose text names the field, instead of leaving the field null.
     */
    public static void inject (ButterKnife.Finder finder, EventGuestAdapter.GuestViewHolder holder, Object source)
    {
        holder.headImg = (ImageView)finder.findRequiredView(source, R.id.contact_people_head_iv, "field \'headImg\'");
        holder.vIcon = (ImageView)finder.findRequiredView(source, R.id.bottom_v_icon, "field \'vIcon\'");
        holder.name = (TextView)finder.findRequiredView(source, R.id.contact_people_name_tv, "field \'name\'");
        holder.info = (TextView)finder.findRequiredView(source, R.id.contact_people_info_tv, "field \'info\'");
        holder.location = (TextView)finder.findRequiredView(source, R.id.contact_people_location_tv, "field \'location\'");
        holder.line = finder.findRequiredView(source, R.id.contact_people_line, "field \'line\'");
        holder.ivFollow = (ImageView)finder.findRequiredView(source, R.id.contact_people_follow_iv, "field \'ivFollow\'");
        holder.progressView = (ProgressView)finder.findRequiredView(source, R.id.status_follow_loading, "field \'progressView\'");
        holder.relayout = (RelativeLayout)finder.findRequiredView(source, R.id.contact_body, "field \'relayout\'");
    }

    /**
     * Drops every view reference the holder took in inject, so the holder no longer keeps the
     * row's widgets reachable.
     */
    public static void reset (EventGuestAdapter.GuestViewHolder holder)
    {
        holder.headImg = null;
        holder.vIcon = null;
        holder.name = null;
        holder.info = null;
        holder.location = null;
        holder.line = null;
        holder.ivFollow = null;
        holder.progressView = null;
        holder.relayout = null;
    }
}
