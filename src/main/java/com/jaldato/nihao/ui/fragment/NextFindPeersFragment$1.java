package com.jaldato.nihao.ui.fragment;

import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.nihao.R;

class NextFindPeersFragment$1 implements Runnable {
    private final NextFindPeersFragment fragment;

    NextFindPeersFragment$1(NextFindPeersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() == null) return;
        // Looks the pager up in the host activity, not the fragment view.
        ProhibitViewPager mViewPager = (ProhibitViewPager) this.fragment.getActivity().findViewById(R.id.registration_process_vp);
        // Layouts without the registration pager are left unchanged.
        if(mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }

    }
}
