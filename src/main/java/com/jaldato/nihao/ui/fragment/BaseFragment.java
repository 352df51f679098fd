/*
 * Base class for the app's fragments. It binds views with ButterKnife once the view exists and
 * reports page start and end to the analytics agent under a fixed page name. It also calls
 * lazyLoad at most once per instance: at the first moment the view exists and the fragment is
 * visible, whichever comes last.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    private boolean viewCreated = false;
    private boolean hasLoaded = false;
    private boolean userVisible = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initViews(view);
        viewCreated = true;
        // A visibility hint that arrived before the view existed could not load anything, so it is
        // replayed here.
        if (userVisible) {
            setUserVisibleHint(true);
        }
    }

    protected void initViews(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * hasLoaded is never reset, so later hints skip lazyLoad. isFirstVisible is true when the hint
     * arrives after the view is built, and false when onViewCreated replays an earlier hint,
     * because userVisible is then already true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && !hasLoaded) {
            hasLoaded = isVisibleToUser;
            lazyLoad(!userVisible);
        }
        userVisible = isVisibleToUser;
    }

    protected void lazyLoad(boolean isFirstVisible) {
    }
}
