/*
 * Binds the eight header fields of the profile adapter's HeaderViewHolder, whose constructor calls
 * ButterKnife.inject, to views in the inflated header layout. Each lookup is required and cast to
 * its field's type, so an id that is missing or of the wrong widget type fails at inject time.
 * reset nulls the same eight fields.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

/**
 * Fills the header views of HeaderViewHolder by id. reset clears them.
 */
public class OtherUserInfoAdapter$HeaderViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OtherUserInfoAdapter.HeaderViewHolder target, Object source) {
        target.mIvUserHeaderImage = (ImageView) finder.findRequiredView(source, R.id.ivUserHeaderImage, "field 'mIvUserHeaderImage'");
        target.mIvUserName = (TextView) finder.findRequiredView(source, R.id.ivUserName, "field 'mIvUserName'");
        target.mIvUserSex = (ImageView) finder.findRequiredView(source, R.id.ivUserSex, "field 'mIvUserSex'");
        target.mIvUserVip = (ImageView) finder.findRequiredView(source, R.id.ivUserVip, "field 'mIvUserVip'");
        target.mTvSignature = (TextView) finder.findRequiredView(source, R.id.userinfo_signature_tv, "field 'mTvSignature'");
        target.mTvFollowNum = (TextView) finder.findRequiredView(source, R.id.tvFollowNum, "field 'mTvFollowNum'");
        target.mTvFollowerNum = (TextView) finder.findRequiredView(source, R.id.tvFollowerNum, "field 'mTvFollowerNum'");
        // The cast requires head_info_ll to be a RelativeLayout in the header layout.
        target.mLlHeadInfo = (RelativeLayout) finder.findRequiredView(source, R.id.head_info_ll, "field 'mLlHeadInfo'");
    }

    /**
     * Mirrors inject so the holder drops every header view.
     */
    public static void reset(OtherUserInfoAdapter.HeaderViewHolder target) {
        target.mIvUserHeaderImage = null;
        target.mIvUserName = null;
        target.mIvUserSex = null;
        target.mIvUserVip = null;
        target.mTvSignature = null;
        target.mTvFollowNum = null;
        target.mTvFollowerNum = null;
        target.mLlHeadInfo = null;
    }
}
