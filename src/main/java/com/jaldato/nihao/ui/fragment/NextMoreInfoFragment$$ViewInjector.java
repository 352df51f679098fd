/*
 * Fills the view fields of a NextMoreInfoFragment from a layout source through ButterKnife's
 * Finder, and wires four clicks to the fragment's picker and submit methods. inject must run once
 * the fragment's view exists. reset is called when the view goes away, and nulls the eight fields
 * again so that later code reading them gets null.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NextMoreInfoFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the given description when the
     * id is absent from source. Every listener captures the final target, so a click calls
     * straight into that fragment instance.
     */
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.fragment.NextMoreInfoFragment target, Object source) {
        View view;
        // The description string appears only in the failure message; it names both the field and
        // the click handler bound to this view.
        view = finder.findRequiredView(source, R.id.birthday_ll, "field 'mLlBirthday' and method 'onClickBirthday'");
        target.mLlBirthday = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showBirthdayDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.nationality_ll, "field 'mLlNationality' and method 'onClickNationality'");
        target.mLlNationality = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showNationalityPicker();
            }
        });
        view = finder.findRequiredView(source, R.id.region_ll, "field 'mLlRegion' and method 'onClickRegion'");
        target.mLlRegion = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showRegionPicker();
            }
        });
        target.mTvBirthday = (TextView) finder.findRequiredView(source, R.id.birthday_tv, "field 'mTvBirthday'");
        target.mTvNationality = (TextView) finder.findRequiredView(source, R.id.nationality_tv, "field 'mTvNationality'");
        target.mTvRegion = (TextView) finder.findRequiredView(source, R.id.region_tv, "field 'mTvRegion'");
        target.btnActionProcess = (ActionProcessButton) finder.findRequiredView(source, R.id.sign_up_action_process_btn, "field 'btnActionProcess'");
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        // The next button gets a listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.sign_up_ripple_next_btn, "method 'onClickNext'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.submitInfo();
            }
        });
    }

    /**
     * Only the eight fields are nulled; the click listeners attached in inject remain on the views
     * themselves.
     */
    public static void reset(com.jaldato.nihao.ui.fragment.NextMoreInfoFragment target) {
        target.mLlBirthday = null;
        target.mLlNationality = null;
        target.mLlRegion = null;
        target.mTvBirthday = null;
        target.mTvNationality = null;
        target.mTvRegion = null;
        target.btnActionProcess = null;
        target.mToolBar = null;
    }
}
