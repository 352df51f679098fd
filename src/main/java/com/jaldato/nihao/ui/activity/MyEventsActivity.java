/*
 * Hosts two EventsFragment lists, registered and hosting, in one container, and switches between
 * them by showing one and hiding the other when a tab label is tapped, also moving the tab
 * indicator. onCreate reuses the fragments found by tag, as on recreation, and creates and adds
 * both only when either one is missing, with the hosting list hidden at first. Fragment slot 0
 * holds the registered list and slot 1 the hosting list, while tabIvs slot 0 is the hosting
 * indicator and slot 1 the registered one.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.fragment.EventsFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MyEventsActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.toolbar)
    DefaultTitleView mTitleView;

    @InjectViews({R.id.myevents_hosting_iv_id, R.id.myevents_registered_iv_id})
    TextView[] tabIvs;

    private EventsFragment[] fragments;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyEventsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Tapping the registered label hides indicator 0, shows indicator 1 and shows fragment 0; any
     * other label does the reverse and shows fragment 1.
     */
    @OnClick({R.id.myevents_registered_tv_id, R.id.myevents_hosting_tv_id})
    public void changeTab(View v) {
        if (v.getId() == R.id.myevents_registered_tv_id) {
            if (tabIvs[0].getVisibility() != View.INVISIBLE) {
                tabIvs[0].setVisibility(View.INVISIBLE);
            }
            tabIvs[1].setVisibility(View.VISIBLE);
            showFragment(0);
        } else {
            if (tabIvs[1].getVisibility() != View.INVISIBLE) {
                tabIvs[1].setVisibility(View.INVISIBLE);
            }
            tabIvs[0].setVisibility(View.VISIBLE);
            showFragment(1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_events);

        fragments = new EventsFragment[2];
        fragments[0] = (EventsFragment) getSupportFragmentManager().findFragmentByTag("events_0");
        fragments[1] = (EventsFragment) getSupportFragmentManager().findFragmentByTag("events_1");
        // If either tag lookup fails, both fragments are created fresh and added under those tags.
        if (fragments[0] == null || fragments[1] == null) {
            fragments[0] = EventsFragment.newInstance(EventsFragment.TYPE_REGISTERED);
            fragments[1] = EventsFragment.newInstance(EventsFragment.TYPE_HOSTING);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.myevents_vp_id, fragments[0], "events_0");
            transaction.add(R.id.myevents_vp_id, fragments[1], "events_1");
            // Only the registered list starts out visible.
            transaction.hide(fragments[1]);
            transaction.commit();
        }

        mTitleView.setOnClickIconListener(this);
    }

    private void setTabSelected(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundColor(getResources().getColor(R.color.my_events_tab_selected_bg_color));
    }

    private void setTabUnselected(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.my_events_tab_unselected_text_color));
        tv.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void showFragment(int pos) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments[pos]);
        // (pos + 1) % 2 picks the other slot, so 0 hides 1 and 1 hides 0.
        transaction.hide(fragments[((pos + 1) % 2)]);
        transaction.commit();
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }
}
