/*
 * Splits a flat list of category items into pages of six and gives each page to a new grid
 * fragment. setItems replaces the list and refreshes the pager.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.ui.fragment.ListingCategoryGridFragment;

import java.util.ArrayList;
import java.util.List;

public class ListingCategoryPagerAdapter extends FragmentPagerAdapter {

    private List<ListingCategoryListBean.ResultEntity.ItemsEntity> items = new ArrayList<>();
    private static final int PAGE_SIZE = 6;

    public ListingCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {

        ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> fItems = new ArrayList<>();
        int k = i * PAGE_SIZE;
        // Clamps the last page to the list size, e.g. with 14 items page 2 starts at 12 and ends
        // at 14, so it holds two items.
        int end = k + PAGE_SIZE > items.size() ? items.size() : k + PAGE_SIZE;
        for (; k < end; k++) {
            fItems.add(items.get(k));
        }

        return ListingCategoryGridFragment.newInstance(fItems);
    }

    @Override
    public int getCount() {
        // Adding 5/6 and then truncating rounds up to whole pages: 14 items gives 2.33+0.83 = 3
        // pages, 12 gives 2.83 = 2, and 0 gives 0.
        return (int)((float) items.size() / PAGE_SIZE + 0.8333333f);
    }

    public void setItems(List<ListingCategoryListBean.ResultEntity.ItemsEntity> items) {
        this.items.clear();
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't reach the pages.
        this.items.addAll(items);

        notifyDataSetChanged();
    }
}
