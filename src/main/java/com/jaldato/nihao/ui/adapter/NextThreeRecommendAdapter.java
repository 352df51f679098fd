package com.jaldato.nihao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaldato.nihao.ui.fragment.RecommendFragment;

/**
 * Pages of the last registration step: 0 people nearby, 1 same city, 2 same nationality, in the
 * order of NextThreeFragment's tabs. RecommendFragment maps each position to its request type.
 */
public class NextThreeRecommendAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public NextThreeRecommendAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return RecommendFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
