/*
 * Title bar with a left icon, a title text and a right icon, inflated from layout_topic_look_title
 * and bound by ButterKnife. Each click goes through an @OnClick method to the optional
 * OnTopicLookClick listener; with no listener set, clicks do nothing.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.rebound.widget.SpringImageView;
import com.jaldato.nihao.R;

public class TopicLookTileView extends LinearLayout {
    @InjectView(R.id.default_left_icon_iv)
    SpringImageView ivLeftIcon;
    @InjectView(R.id.category_keyword_search_et)
    TextView etKeyWord;
    @InjectView(R.id.default_right_tv)
    SpringImageView tvRightText;
    private OnTopicLookClick mOnTopicLookClick;

    /**
     * Used when the view is inflated from XML; attrs is passed to init, which does not read it.
     */
    public TopicLookTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Builds the view in code. The layout is inflated and views are injected as with the attrs
     * constructor.
     */
    public TopicLookTileView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views under this view and returns
        // this, so injection searches the whole bar.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_look_title, this);
        ButterKnife.inject(this, view);
    }

    /**
     * A null or empty title is ignored, leaving the previous text in place.
     */
    public void setTopicTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            etKeyWord.setText(title);
        }
    }


    public void setOnTopicLookClick(OnTopicLookClick onTopicLookClick) {
        mOnTopicLookClick = onTopicLookClick;
    }

    @OnClick(R.id.default_left_icon_iv)
    public void onLeftIconClick(View view) {
        if (mOnTopicLookClick != null) {
            mOnTopicLookClick.onLeftIconClick(view);
        }
    }

    @OnClick(R.id.category_keyword_search_et)
    public void onTitleClick(View view) {
        if (mOnTopicLookClick != null) {
            mOnTopicLookClick.onTitleClick(view);
        }
    }

    @OnClick(R.id.default_right_tv)
    public void onRightIconClick(View view) {
        if (mOnTopicLookClick != null) {
            mOnTopicLookClick.onRightIconClick(view);
        }
    }

    /**
     * Each method receives the view that was clicked.
     */
    public interface OnTopicLookClick {
        void onLeftIconClick(View view);

        void onTitleClick(View view);

        void onRightIconClick(View view);
    }
}
