/*
 * Binds the add-friends screen's views. inject looks up each required view by resource id and
 * stores it in the matching field of the activity, and reset sets those same fields back to null.
 * The quoted field name passed with each lookup is the text used in the error when that id is
 * missing from the layout.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AddFriendsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddFriendsActivity target, Object source) {
        target.mTvSearch = (TextView) finder.findRequiredView(source, R.id.search_tv, "field 'mTvSearch'");
        target.mTvSweep = (TextView) finder.findRequiredView(source, R.id.sweep_tv, "field 'mTvSweep'");
        target.mTvMobileContact = (TextView) finder.findRequiredView(source, R.id.mobile_contact_tv, "field 'mTvMobileContact'");
        target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mTvPeopleYouMayKnow = (TextView) finder.findRequiredView(source, R.id.people_you_may_know_tv, "field 'mTvPeopleYouMayKnow'");
        target.mInviteFriends = (TextView) finder.findRequiredView(source, R.id.invite_friends, "field 'mInviteFriends'");
    }

    public static void reset(AddFriendsActivity target) {
        target.mTvSearch = null;
        target.mTvSweep = null;
        target.mTvMobileContact = null;
        target.mToolBar = null;
        target.mTvPeopleYouMayKnow = null;
        target.mInviteFriends = null;
    }
}
