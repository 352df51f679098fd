/*
 * Binds the chat history screen's views to ChatHistoryActivity fields and wires its paging and
 * clear buttons, then unbinds them. inject looks up each id in source through the ButterKnife
 * finder, casts the view to the field's type and assigns it. The five FrameLayout buttons also get
 * a listener that forwards every tap to activity.click, which dispatches on the view id. reset
 * sets each of the fourteen fields back to null, so it should only run once those views are no
 * longer used.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ChatHistoryActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from the layout, and the quoted text names the
     * field, and the method where there is one, in that failure; activity is final so the
     * anonymous listeners can capture it.
     */
    public static void inject(final ButterKnife.Finder finder, final ChatHistoryActivity activity, Object source) {
        activity.mListView = (ListView) finder.findRequiredView(source, R.id.ryChatHistory, "field 'mListView'");
        activity.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        View view;
        // One local view is reused for each clickable button: it is stored in its field and then
        // given a listener. Setting the listener also makes the view clickable until the activity
        // turns that off again.
        view = finder.findRequiredView(source, R.id.first_page_view, "field 'mFirstPageView' and method 'click'");
        activity.mFirstPageView = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.front_page_view, "field 'mFrontPageView' and method 'click'");
        activity.mFrontPageView = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.next_page_view, "field 'mNextPageView' and method 'click'");
        activity.mNextPageView = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.last_page_view, "field 'mLastPageView' and method 'click'");
        activity.mLastPageView = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.clear_chat_history_view, "field 'mClearView' and method 'click'");
        activity.mClearView = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.click(view);
                    }
                });
        // The icons inside the button frames are bound without listeners; the activity swaps their
        // drawables to show whether each button is enabled.
        activity.mFirstPageImage = (ImageView) finder.findRequiredView(source, R.id.first_page_image, "field 'mFirstPageImage'");
        activity.mFrontPageImage = (ImageView) finder.findRequiredView(source, R.id.front_page_image, "field 'mFrontPageImage'");
        activity.mNextPageImage = (ImageView) finder.findRequiredView(source, R.id.next_page_image, "field 'mNextPageImage'");
        activity.mLastPageImage = (ImageView) finder.findRequiredView(source, R.id.last_page_image, "field 'mLastPageImage'");
        activity.mClearImage = (ImageView) finder.findRequiredView(source, R.id.clear_chat_history_image, "field 'mClearImage'");
        activity.mEmptyChatHistory = (TextView) finder.findRequiredView(source, R.id.empty_chat_history, "field 'mEmptyChatHistory'");
        activity.mSearchET = (EditText) finder.findRequiredView(source, R.id.search_chat_history_top_bar, "field 'mSearchET'");
    }

    /**
     * Clears the same fourteen references that inject fills; activity methods that touch these
     * fields would throw if called afterwards.
     */
    public static void reset(ChatHistoryActivity activity) {
        activity.mListView = null;
        activity.mToolbar = null;
        activity.mFirstPageView = null;
        activity.mFrontPageView = null;
        activity.mNextPageView = null;
        activity.mLastPageView = null;
        activity.mClearView = null;
        activity.mFirstPageImage = null;
        activity.mFrontPageImage = null;
        activity.mNextPageImage = null;
        activity.mLastPageImage = null;
        activity.mClearImage = null;
        activity.mEmptyChatHistory = null;
        activity.mSearchET = null;
    }
}
