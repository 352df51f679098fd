/*
 * Pages through a list of Pictures, building a LargePictureFragment for each position from the
 * matching entry. The page count follows the list size, and the list is held by reference rather
 * than copied.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.ui.fragment.LargePictureFragment;

import java.util.List;

public class LargePictureGalleryAdapter extends FragmentPagerAdapter {

    private final List<Pictures> pictures;

    public LargePictureGalleryAdapter(FragmentManager fm, List<Pictures> picturesList) {
        super(fm);
        this.pictures = picturesList;
    }

    @Override
    public Fragment getItem(int position) {
        return LargePictureFragment.newInstance(pictures.get(position));
    }

    @Override
    public int getCount() {
        return pictures.size();
    }
}
