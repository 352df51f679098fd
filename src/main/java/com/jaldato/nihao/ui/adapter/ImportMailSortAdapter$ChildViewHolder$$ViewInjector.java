/*
 * Binds each field of the mail-import adapter's child row holder to its view in the row, and
 * releases the fields again. inject looks up seven views by id through ButterKnife's finder and
 * casts each one to its field's type. Because findRequiredView is the required lookup, a row
 * missing one of these ids fails at inject time, with the quoted field name in the message. reset
 * nulls the same seven fields.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;

/**
 * Fills the views of ChildViewHolder by id. reset clears them.
 */
public class ImportMailSortAdapter$ChildViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ImportMailSortAdapter.ChildViewHolder target, Object source) {
        target.ivImg = (ImageView) finder.findRequiredView(source, R.id.item_mail_img_iv, "field 'ivImg'");
        target.mVIcon = (ImageView) finder.findRequiredView(source, R.id.bottom_v_icon, "field 'mVIcon'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.item_mail_name_tv, "field 'tvName'");
        target.tvCountry = (TextView) finder.findRequiredView(source, R.id.item_mail_country_tv, "field 'tvCountry'");
        target.btnFollow = (ImageButton) finder.findRequiredView(source, R.id.item_mail_follow_btn, "field 'btnFollow'");
        // Kept as a plain View, so this id can be any widget.
        target.line = finder.findRequiredView(source, R.id.item_mail_line, "field 'line'");
        target.pvView = (ProgressView) finder.findRequiredView(source, R.id.status_follow_loading, "field 'pvView'");
    }

    /**
     * Mirrors inject field for field, so the holder no longer holds the row's views.
     */
    public static void reset(ImportMailSortAdapter.ChildViewHolder target) {
        target.ivImg = null;
        target.mVIcon = null;
        target.tvName = null;
        target.tvCountry = null;
        target.btnFollow = null;
        target.line = null;
        target.pvView = null;
    }
}
