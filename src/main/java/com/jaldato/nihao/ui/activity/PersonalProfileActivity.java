/*
 * Runs a three-page profile setup flow in a view pager: user info, then more info, then finding
 * peers. The pager adapter serves fragments from a shared list and swaps in whatever instance the
 * fragment manager returns. This keeps moreInfoFragment current, so passParameter can forward the
 * avatar, name and gender it receives to the more-info page. A page listener updates the title
 * bar's left icon and the backAllowed flag for each page. finish starts a background delete of the
 * cropped-photo cache file.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.jaldato.library.photocropper.CropHelper;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.fragment.NextFindPeersFragment;
import com.jaldato.nihao.ui.fragment.NextMoreInfoFragment;
import com.jaldato.nihao.ui.fragment.NextUserInfoFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalProfileActivity extends BaseActivity implements NextUserInfoFragment.OnPassParameterListener, DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.toolbar)
    DefaultTitleView toolbar;
    @InjectView(R.id.registration_process_vp)
    ViewPager vpRegistrationProcess;
    /**
     * These are the three page fragments created in onCreate; instantiateItem may later replace
     * moreInfoFragment.
     */
    private NextUserInfoFragment userInfoFragment;
    private NextMoreInfoFragment moreInfoFragment;
    private NextFindPeersFragment findPeersFragment;
    private List<Fragment> fragments;
    private PersonalProfileAdapter pagerAdapter;
    private UserPreferences userPreferences;
    private boolean backAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        // The title bar is hidden here and nothing in this class makes it visible again, but
        // onPageSelected still adjusts its icon and title.
        toolbar.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        toolbar.setLeftImageGone();
        userPreferences = new UserPreferences();
        userInfoFragment = new NextUserInfoFragment();
        moreInfoFragment = new NextMoreInfoFragment();
        findPeersFragment = new NextFindPeersFragment();
        // List order fixes the page positions: 0 is user info, 1 is more info and 2 is find peers,
        // which onPageSelected relies on.
        fragments.add(userInfoFragment);
        fragments.add(moreInfoFragment);
        fragments.add(findPeersFragment);
        pagerAdapter = new PersonalProfileAdapter(getSupportFragmentManager());
        vpRegistrationProcess.setAdapter(pagerAdapter);
        vpRegistrationProcess.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpRegistrationProcess.addOnPageChangeListener(new OnPageChangeListener());
        toolbar.setOnClickIconListener(this);
    }

    @Override
    public void onClickLeftIcon(View v) {
        onBackPressed();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    // The back press is swallowed, so the back key never leaves this screen.
    @Override
    public void onBackPressed() {
        if (backAllowed) {
        }
    }

    class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 2 gets the peers title and shows the left icon, and page 0 hides the icon and
            // sets backAllowed true. The remaining page, position 1, shows the icon and sets
            // backAllowed false.
            if (position == 2) {
                backAllowed = false;
                toolbar.setLeftImageVisable();
                toolbar.setTitleText(R.string.find_your_peers);
            } else if (position == 0) {
                backAllowed = true;
                toolbar.setLeftImageGone();
            } else {
                backAllowed = false;
                toolbar.setLeftImageVisable();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class PersonalProfileAdapter extends FragmentPagerAdapter {

        public PersonalProfileAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only when it has no existing instance for the
            // position.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may return a previously attached fragment instead of the one in the
            // list. Writing it back keeps fragments and moreInfoFragment pointing at the instances
            // actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (fragment instanceof NextMoreInfoFragment) {
                moreInfoFragment = (NextMoreInfoFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void finish() {
        // The deletion runs on a separate thread, so finishing is not held up by file I/O.
        deleteCropFile();
        super.finish();
    }

    private void deleteCropFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The path is the external storage root plus CropHelper.CROP_CACHE_FILE_NAME; if
                // no file exists there, nothing is deleted.
                Uri uri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon()
                        .appendPath(CropHelper.CROP_CACHE_FILE_NAME).build();
                File file = new File(uri.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }).start();
    }

    @Override
    public void passParameter(String avatarUrl, String name, int gender) {
        // Forwards to whichever more-info instance instantiateItem last recorded.
        if (moreInfoFragment != null) {
            moreInfoFragment.setUserInfo(avatarUrl, name, gender);
        }
    }

    public static void start6(Context context) {
        Intent intent = new Intent(context, PersonalProfileActivity.class);
        context.startActivity(intent);
    }
}
