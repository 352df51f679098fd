/*
 * Title bar built from a left icon, a right icon, left text, right text and title text, inflated
 * from a layout into this RelativeLayout. Every constructor ends in init, which inflates, binds
 * the views through ButterKnife, and then applies the optional XML attributes. Public setters
 * later change text, images, visibility and the enabled state. The four click handlers send
 * left-side taps to one listener callback and right-side taps to the other; with no listener set,
 * taps do nothing.
 */
package com.jaldato.nihao.ui.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;

/**
 * 默认的titleView
 */
public class DefaultTitleView extends RelativeLayout {
    /**
     * The tapped view is passed along, so a receiver can tell the icon from the text on the same
     * side.
     */
    public interface OnClickIconListener {
        void onClickLeftIcon(View view);

        void onClickRightIcon(View view);

    }

    /**
     * Filled by ButterKnife.inject in init, so it is set before any attribute or setter code
     * touches it.
     */
    @InjectView(R.id.default_left_icon_iv)
    ImageView ivLeftIcon;
    @InjectView(R.id.default_right_icon_iv)
    ImageView ivRightIcon;
    @InjectView(R.id.default_title_text_tv)
    TextView  tvTitleText;
    @InjectView(R.id.default_right_text_tv)
    TextView  tvRightText;
    @InjectView(R.id.default_left_text_tv)
    TextView  tvLeftText;

    /**
     * Null until setOnClickIconListener is called; each click handler checks for null before
     * forwarding.
     */
    private OnClickIconListener mOnClickIconListener;

    public DefaultTitleView(Context context) {
        // Passes null attributes, so init finds no attribute values and the layout's own defaults
        // stay.
        this(context, null);
    }

    public DefaultTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    /**
     * The four-argument super constructor exists only from Lollipop, hence the annotation; init
     * runs the same way as in the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root adds the layout's views as children, so ButterKnife can find
        // them by id among this view's children.
        ButterKnife.inject(this, LayoutInflater.from(context).inflate(R.layout.layout_default_title, this));
        // Both default-style arguments are 0, so only values from the XML tag or its style
        // attribute are read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DefaultTitleView, 0, 0);
        try {
            String titleText = typedArray.getString(R.styleable.DefaultTitleView_titleText);
            // A missing attribute reads as null and leaves the layout's text untouched.
            if (titleText != null) {
                tvTitleText.setText(titleText);
            }

            Drawable drawableLeft = typedArray.getDrawable(R.styleable.DefaultTitleView_titleLeftIcon);
            if (drawableLeft != null) {
                ivLeftIcon.setImageDrawable(drawableLeft);
            }

            Drawable drawableRight = typedArray.getDrawable(R.styleable.DefaultTitleView_titleRightIcon);
            // Setting a right icon from XML also makes the icon visible.
            if (drawableRight != null) {
                ivRightIcon.setImageDrawable(drawableRight);
                ivRightIcon.setVisibility(View.VISIBLE);
            }
            String rightText = typedArray.getString(R.styleable.DefaultTitleView_titleRightText);
            if (rightText != null) {
                tvRightText.setText(rightText);
                tvRightText.setVisibility(View.VISIBLE);
                tvRightText.getPaint().setFakeBoldText(true);
            }

            // -1 marks "not set". Any other integer goes straight to setVisibility, so the
            // attribute values must equal View.VISIBLE, INVISIBLE or GONE (0, 4 or 8).
            int leftVisiable = typedArray.getInt(R.styleable.DefaultTitleView_titleLeftIconVisibility, -1);
            if (leftVisiable != -1) {
                ivLeftIcon.setVisibility(leftVisiable);
            }

            String leftText = typedArray.getString(R.styleable.DefaultTitleView_titleLeftText);
            if (leftText != null) {
                tvLeftText.setText(leftText);
                tvLeftText.setVisibility(View.VISIBLE);
                tvLeftText.getPaint().setFakeBoldText(true);
            }

            // Read after the left text, so an explicit visibility overrides the VISIBLE set above when
            // left text is given.
            int leftTextVisiable = typedArray.getInt(R.styleable.DefaultTitleView_titleLeftTextVisibility, -1);
            if (leftTextVisiable != -1) {
                tvLeftText.setVisibility(leftTextVisiable);
            }
        } catch (Exception e) {
            // invalid attributes are ignored
        } finally {
            // recycle in finally returns the TypedArray even after an exception; the array must
            // not be read after this.
            typedArray.recycle();

        }
    }

    public void setOnClickIconListener(OnClickIconListener listener) {
        this.mOnClickIconListener = listener;
    }

    public void setTitleText(String title) {
        tvTitleText.setText(title);
    }

    public void showAllTitle() {
        // Lets a long title wrap over several lines instead of staying on one.
        tvTitleText.setSingleLine(false);
    }

    public void setTitleText(int strResId) {
        tvTitleText.setText(strResId);
    }

    /**
     * Shows and bolds the left text the same way the XML attribute does.
     */
    public void setLeftText(String leftText) {
        tvLeftText.setText(leftText);
        tvLeftText.setVisibility(View.VISIBLE);
        tvLeftText.getPaint().setFakeBoldText(true);
    }

    public void setLeftImageResource(int id) {
        ivLeftIcon.setImageResource(id);
    }

    public void setRightImageResource(int id) {
        // Zero means no icon. The view then becomes INVISIBLE, which keeps its space, rather than
        // GONE. For example, setRightImageResource(0) hides the icon while the layout stays the
        // same width.
        if (id != 0) {
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(id);
        } else {
            ivRightIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightTextEnabled(boolean enabled) {
        // Changes only the enabled flag, which isRightEnabled reads back.
        tvRightText.setEnabled(enabled);
    }

    public boolean isRightEnabled() {
        return tvRightText.isEnabled();
    }

    public void setLeftImageGone() {
        // GONE removes the icon from the layout, so neighbouring views can take its space.
        ivLeftIcon.setVisibility(View.GONE);
    }

    public void setLeftImageVisable() {
        ivLeftIcon.setVisibility(View.VISIBLE);
    }

    public void setRightText(String rightText) {
        // VISIBLE here is the constant inherited from View.
        tvRightText.setVisibility(VISIBLE);
        tvRightText.setText(rightText);
        tvRightText.getPaint().setFakeBoldText(true);
    }

    public void setRightTextColor(int color) {
        tvRightText.setTextColor(color);
    }

    /**
     * The injector installs the click wiring for these four handlers, so the ids here must match
     * those it uses.
     */
    @OnClick(R.id.default_left_icon_iv)
    public void onClickLeftIcon(View view) {
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickLeftIcon(view);
        }
    }

    @OnClick(R.id.default_right_icon_iv)
    public void onClickRightIcon(View view) {
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickRightIcon(view);
        }
    }

    @OnClick(R.id.default_left_text_tv)
    public void onClickLeftTextView(View view) {
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickLeftIcon(view);
        }
    }

    @OnClick(R.id.default_right_text_tv)
    public void onClickLeftText(View view) {
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickRightIcon(view);
        }
    }

    public void onClickBack() {
        // Finishes the hosting screen only when the view's context is an Activity; otherwise it
        // does nothing.
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public String getRightText() {
        // Converts the displayed text to a String; it is empty when no text was set.
        return tvRightText.getText().toString();
    }

}
