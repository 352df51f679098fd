/*
 * Splits a list of profile services into pages of eight and hands each page to a new grid
 * fragment. setServices copies the new list into the adapter's own list and asks the pager to
 * refresh.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaldato.nihao.bean.ProfileService;
import com.jaldato.nihao.ui.fragment.ProfileCategoryGridFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfileCategoryPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_SIZE = 8;
    private List<ProfileService> services;

    public ProfileCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
        services = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return createPageFragment(position);
    }

    public ProfileCategoryGridFragment createPageFragment(int position){
        ArrayList<ProfileService> pageServices = new ArrayList<>();
        int start = position*PAGE_SIZE;
        // end is capped at the list size, so the last page may be short. For example, with 11
        // services, page 1 covers indices 8 to 10.
        int end = start+PAGE_SIZE>services.size()?services.size():start+PAGE_SIZE;
        for (int i = start; i < end; i++) {
            pageServices.add(services.get(i));
        }
        return ProfileCategoryGridFragment.newInstance(pageServices);
    }

    @Override
    public int getCount() {
        // Adding 0.875 before truncating rounds the page count up. For example, 0 services give 0
        // pages, 8 give 1.875 and so 1 page, and 9 give 2.0 and so 2 pages.
        return (int)(services.size()*1.0F/PAGE_SIZE+0.875f);
    }

    public void setServices(List<ProfileService> services){
        this.services.clear();
        this.services.addAll(services);
        notifyDataSetChanged();
    }
}
