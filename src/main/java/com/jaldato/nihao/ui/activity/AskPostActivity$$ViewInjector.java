/*
 * Binds the ask-post screen's views and click handlers onto an AskPostActivity, and
 * ButterKnife.inject finds it by this class name. inject looks up each required view from source
 * through the Finder and stores it in the activity's package-visible fields. It then attaches
 * listeners that forward taps on the image and city selectors to selectImages and selectCity.
 * reset nulls the same five view fields.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.shine.views.DraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AskPostActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, AskPostActivity activity, Object source)
    {
        activity.mSelectorImageGrid = (DraggableGridViewPager)finder.findRequiredView(source, R.id.ask_post_select_grid, "field 'mSelectorImageGrid'");
        activity.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        activity.mEdAskQuestionTitle = (EditText)finder.findRequiredView(source, R.id.edAskQuestionTitle, "field 'mEdAskQuestionTitle'");
        activity.mEdProblemInfo = (EditText)finder.findRequiredView(source, R.id.edProblemInfo, "field 'mEdProblemInfo'");
        activity.mTvCityName = (TextView)finder.findRequiredView(source, R.id.tvCityName, "field 'mTvCityName'");
        // The quoted description names the member being bound; findRequiredView puts it in the
        // error it raises when the id is missing from the inflated layout.
        View view = finder.findRequiredView(source, R.id.ask_post_select_image, "method 'selectPostImage'");
        view.setOnClickListener(new SelectImagesClick(activity));
        view = finder.findRequiredView(source, R.id.mrlSelectCityParent, "method 'mrlSelectCityParent'");
        view.setOnClickListener(new SelectCityClick(activity));
    }


    /**
     * Only the view fields are cleared here; the click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(AskPostActivity activity)
    {
        activity.mSelectorImageGrid = null;
        activity.mToolbar = null;
        activity.mEdAskQuestionTitle = null;
        activity.mEdProblemInfo = null;
        activity.mTvCityName = null;
    }

    /**
     * Holds the activity and calls its selectImages on each tap of the image selector view.
     */
    static final class SelectImagesClick implements View.OnClickListener {
        final AskPostActivity activity;

        SelectImagesClick(AskPostActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.selectImages();
        }
    }

    /**
     * Holds the activity and calls its selectCity on each tap of the city selector row.
     */
    static final class SelectCityClick implements View.OnClickListener {
        final AskPostActivity activity;

        SelectCityClick(AskPostActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.selectCity();
        }
    }
}
