/*
 * Binds the eight views of a discussion comment row to the fields of
 * HomeDiscussListAdapter.DiscussHolder, and releases them again. inject looks up each id in source
 * through the ButterKnife Finder and casts the view to the field's widget type. reset sets the
 * same eight fields back to null. The DiscussHolder constructor calls ButterKnife.inject, which
 * reaches inject here, and then attaches click listeners to btnSendFailed, ivImage and
 * tvDiscussDelete, so those fields must be filled first.
 */
package com.jaldato.nihao.ui.adapter;

import com.jaldato.nihao.R;

/**
 * Injector for {@link HomeDiscussListAdapter.DiscussHolder}.
 */

public class HomeDiscussListAdapter$DiscussHolder$$ViewInjector {

    /**
     * Every lookup is required: the quoted field description names the field in the error
     * ButterKnife raises when an id is missing from source, and a view of another class fails the
     * cast.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, HomeDiscussListAdapter.DiscussHolder holder, Object source) {
        
        holder.ivImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.home_discover_discuss_head_iv, "field 'ivImage'");
        
        holder.mVIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
        
        holder.tvUserName = (android.widget.TextView) finder.findRequiredView(source, R.id.home_discover_discuss_username_tv, "field 'tvUserName'");
        
        holder.tvTime = (android.widget.TextView) finder.findRequiredView(source, R.id.home_discover_discuss_create_time_tv, "field 'tvTime'");
        
        holder.tvContent = (android.widget.TextView) finder.findRequiredView(source, R.id.home_discover_discuss_content_tv, "field 'tvContent'");
        
        holder.btnSendFailed = (android.widget.Button) finder.findRequiredView(source, R.id.btnSendFailed, "field 'btnSendFailed'");
        
        holder.pvSendLoading = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.pvSendLoading, "field 'pvSendLoading'");
        
        holder.tvDiscussDelete = (android.widget.TextView) finder.findRequiredView(source, R.id.home_discover_discuss_delete_tv, "field 'tvDiscussDelete'");
        
    }

    public static void reset(HomeDiscussListAdapter.DiscussHolder holder) {
        
        holder.ivImage = null;
        
        holder.mVIcon = null;
        
        holder.tvUserName = null;
        
        holder.tvTime = null;
        
        holder.tvContent = null;
        
        holder.btnSendFailed = null;
        
        holder.pvSendLoading = null;
        
        holder.tvDiscussDelete = null;
        
    }
}
