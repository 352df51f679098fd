/*
 * Shows three recommendation tabs over a ViewPager, plus a button that follows a list of friends
 * before opening the main screen. Tab labels and pager are kept in step both ways: tapping a label
 * highlights it and selects that page, and swiping fires onPageSelected, which highlights the
 * label. The next button sets the progress button to 50 and asks the presenter to follow
 * STATIC_FRIEND_IDS. The presenter answers through followSuccess or followError, which set the
 * button back to 0 or -1. The presenter is created in onViewCreated and destroyed in
 * onDestroyView.
 */
package com.jaldato.nihao.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;
import com.jaldato.nihao.presenter.NextThreePresenter;
import com.jaldato.nihao.presenter.impl.NextThreePresenterImpl;
import com.jaldato.nihao.ui.activity.ImportMailListActivity;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.adapter.NextThreeRecommendAdapter;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.view.NextThreeView;

import java.util.ArrayList;
import java.util.List;

public class NextThreeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, NextThreeView {

    @InjectView(R.id.next_three_recommend_vp)
    ViewPager mRecommendVp;

    @InjectViews({R.id.next_three_people_nearby, R.id.next_three_same_city, R.id.next_three_same_nationality})
    TextView[] mRecommendTextViews;

    @InjectView(R.id.next_action_process_btn)
    ActionProcessButton mActionProcessBtn;

    // 选中的颜色
    private int mSelectedColor;
    // 标签的个数
    private int mTabCount;

    private NextThreePresenter mPresenter;

    /**
     * Shared by every instance of the fragment; when it is empty, the next button skips the follow
     * request and goes straight to the main screen.
     */
    static final List<Integer> STATIC_FRIEND_IDS = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_next_three, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSelectedColor = getResources().getColor(R.color.colorPrimary);
        // The tab count comes from the bound label array, so the views must already be bound when
        // this runs, and selectTab depends on this value.
        mTabCount = mRecommendTextViews.length;

        mRecommendVp.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        mRecommendVp.addOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive, so a page two tabs away
        // from the current one is not torn down.
        mRecommendVp.setOffscreenPageLimit(2);

        mPresenter = new NextThreePresenterImpl(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A new adapter is attached each time the fragment becomes visible. If the hint arrives
        // before the view exists, the null check skips it and no adapter is set.
        if (isVisibleToUser) {
            if (mRecommendVp != null) {
                mRecommendVp.setAdapter(new NextThreeRecommendAdapter(getChildFragmentManager()));
            }
        }
    }

    @Override
    public void followSuccess() {
        // Progress 0 returns the button to idle, so onClickNext accepts clicks again.
        mActionProcessBtn.setProgress(0);
        MainActivity.start4(getActivity());
        ActivityCollector.finishAll();
    }

    @Override
    public void followError() {
        // -1 shows the error state; since it is not above 0, the next click retries the follow.
        mActionProcessBtn.setProgress(-1);
    }

    @OnClick(R.id.next_three_import_mail_list_btn)
    public void onClickImportMail() {
        ImportMailListActivity.start(getActivity());
    }

    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickNext() {
        //Follow default friends
        if (mActionProcessBtn.getProgress() <= 0) {
            if (STATIC_FRIEND_IDS.size() > 0) {
                mActionProcessBtn.setProgress(50);
                mPresenter.followFriends(STATIC_FRIEND_IDS);
            } else {
                MainActivity.start4(getActivity());
                ActivityCollector.finishAll();
            }
        }
    }

    @OnClick(R.id.next_three_people_nearby)
    public void onClickPeopleNearby() {
        selectTab(0);
        // Moving to another page also fires onPageSelected, which calls selectTab again with the
        // same index, so the highlight ends up the same.
        mRecommendVp.setCurrentItem(0);
    }

    @OnClick(R.id.next_three_same_city)
    public void onClickSameCity() {
        selectTab(1);
        mRecommendVp.setCurrentItem(1);
    }

    @OnClick(R.id.next_three_same_nationality)
    public void onClickSameNationality() {
        selectTab(2);
        mRecommendVp.setCurrentItem(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the label highlight in step when the user swipes instead of tapping.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Select the current tab
     *
     * @param selected The current tab.
     */
    private void selectTab(int selected) {
        // Example with three tabs: selecting 1 gives label 1 the solid primary colour with white
        // text, while labels 0 and 2 get a transparent background and primary-coloured text.
        // Selecting 0 or 2 uses the left or right end drawable instead of the solid colour.
        for (int i = 0; i < mTabCount; i++) {
            if (selected == i) {
                if (i == 0) {
                    mRecommendTextViews[i].setBackgroundResource(R.drawable.bg_next_three_recommend_left);
                } else if (i == mTabCount - 1) {
                    mRecommendTextViews[i].setBackgroundResource(R.drawable.bg_next_three_recommend_right);
                } else {
                    mRecommendTextViews[i].setBackgroundColor(mSelectedColor);
                }
                mRecommendTextViews[i].setTextColor(Color.WHITE);
            } else {
                mRecommendTextViews[i].setBackgroundColor(Color.TRANSPARENT);
                mRecommendTextViews[i].setTextColor(mSelectedColor);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroyView();
    }
}
