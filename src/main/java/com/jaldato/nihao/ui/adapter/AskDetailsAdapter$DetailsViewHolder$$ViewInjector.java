/*
 * Binds the question-header holder's views by resource id and clears them again. inject assigns
 * the single views, then fills the nine picture cells in row-major order and the three row
 * containers from top to bottom; reset undoes every assignment.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jaldato.nihao.R;

/**
 * 问题
 */
public class AskDetailsAdapter$DetailsViewHolder$$ViewInjector {
    /**
     * Every lookup is required, so item_header_ask_details must contain all these ids, or building
     * the header holder fails with the quoted field name.
     */
    public static void inject(Finder finder, final AskDetailsAdapter.DetailsViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivUserAvatar, "field 'mIvUserAvatar'");
        target.mIvUserAvatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.user_avatar_bottom_v_icon, "field 'mUserVIcon'");
        target.mUserVIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
        target.mTvUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'mTvCreateTime'");
        target.mTvCreateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvAskTitle, "field 'mTvAskTitle'");
        target.mTvAskTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvAskContent, "field 'mTvAskContent'");
        target.mTvAskContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        target.mViewLine = view;
        view = finder.findRequiredView(source, R.id.ivDelAskItem, "field 'mIvDelAskItem'");
        target.mIvDelAskItem = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ask_detail_image_only_iv, "field 'mOnlyImageIv'");
        target.mOnlyImageIv = (ImageView) view;
        // The cells are in row-major order: indexes 0–2 are the first row, 3–5 the second and 6–8
        // the third. bindImages derives a cell's row as index / 3 and remaps cells for four
        // pictures, and onClick(View) maps cell ids back to picture indexes, so reordering this
        // list breaks both the grid and the click mapping.
        target.imageViews = Finder.arrayOf(new ImageView[]{
                (ImageView) finder.findRequiredView(source, R.id.status_image_first_row_first_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_first_row_second_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_first_row_thirdly_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_second_row_first_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_second_row_second_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_second_row_thirdly_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_thirdly_row_first_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_thirdly_row_second_rank_iv, "mImageList"),
                (ImageView) finder.findRequiredView(source, R.id.status_image_thirdly_row_thirdly_rank_iv, "mImageList")});
        // Row containers from top to bottom; row r holds cells 3r to 3r+2 of imageViews.
        target.imageRows = Finder.arrayOf(new PercentRelativeLayout[]{
                (PercentRelativeLayout) finder.findRequiredView(source, R.id.status_image_first_row_view, "mImageRowViews"),
                (PercentRelativeLayout) finder.findRequiredView(source, R.id.status_image_second_row_view, "mImageRowViews"),
                (PercentRelativeLayout) finder.findRequiredView(source, R.id.status_image_thirdly_row_view, "mImageRowViews")});
    }
    /**
     * Clears every field set by inject, including both arrays.
     */
    public static void reset(AskDetailsAdapter.DetailsViewHolder target) {
        target.mIvUserAvatar = null;
        target.mUserVIcon = null;
        target.mTvUserName = null;
        target.mTvCreateTime = null;
        target.mTvAskTitle = null;
        target.mTvAskContent = null;
        target.mViewLine = null;
        target.mIvDelAskItem = null;
        target.mOnlyImageIv = null;
        target.imageViews = null;
        target.imageRows = null;
    }
}
