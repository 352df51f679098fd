/*
 * Looks up the nationality, age, region and signature text views and the toolbar of an
 * OtherUserInfoMoreActivity by id and stores them in its fields. reset sets all five fields back
 * to null so the activity stops holding those views.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class OtherUserInfoMoreActivity$$ViewInjector {

    /**
     * Every lookup uses findRequiredView, so a missing id fails with the quoted field name, and a
     * view of the wrong type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, OtherUserInfoMoreActivity activity, Object source) {

        activity.mTvNationality = (TextView) finder.findRequiredView(source, R.id.nationality_tv, "field 'mTvNationality'");
        activity.mTvAge = (TextView) finder.findRequiredView(source, R.id.age_tv, "field 'mTvAge'");
        activity.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        activity.mTvRegion = (TextView) finder.findRequiredView(source, R.id.region_tv, "field 'mTvRegion'");
        activity.mTvSignature = (TextView) finder.findRequiredView(source, R.id.signature_tv, "field 'mTvSignature'");
    }

    public static void reset(OtherUserInfoMoreActivity activity) {
        activity.mTvNationality = null;
        activity.mTvAge = null;
        activity.mToolBar = null;
        activity.mTvRegion = null;
        activity.mTvSignature = null;
    }
}
