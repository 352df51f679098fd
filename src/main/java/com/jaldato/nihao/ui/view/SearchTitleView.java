/*
 * A search title bar built from an inflated layout: a left icon, a keyword input and a right-hand
 * text button. Construction inflates the layout, binds the views through ButterKnife, and reads an
 * optional right-hand label from XML attributes. Typing in the input enables or disables the right
 * text as the trimmed text goes non-empty or empty, and taps on the icon and text reach the host
 * through this class's own OnClickListener.
 */
package com.jaldato.nihao.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.rebound.widget.SpringImageView;
import com.jaldato.library.rebound.widget.SpringTextView;
import com.jaldato.nihao.R;

/**
 * 搜索标题布局
 *
 */
public class SearchTitleView extends RelativeLayout implements TextWatcher {

    /**
     * Package-private, not private, so the generated injector can assign these fields directly.
     */
    @InjectView(R.id.default_left_icon_iv)
    SpringImageView ivLeftIcon;
    @InjectView(R.id.category_keyword_search_et)
    EditText etKeyWord;
    @InjectView(R.id.default_right_tv)
    SpringTextView tvRightText;
    /**
     * Typed by the nested OnClickListener interface below, not View.OnClickListener; it stays null
     * until a host sets it, and clicks are then ignored.
     */
    private OnClickListener onClickListener;

    public SearchTitleView(Context context) {
        this(context, null);
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_search_title, this);
        ButterKnife.inject(this, v);
        // Starts disabled because the input is empty; onTextChanged turns it on once there is
        // non-blank text.
        tvRightText.setEnabled(false);
        etKeyWord.addTextChangedListener(this);
        // Resolves the custom attributes against the current theme; the array is recycled in
        // finally even if reading fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchTitleView, 0, 0);
        try {
            // optional right-hand text
            String rightText = typedArray.getString(R.styleable.SearchTitleView_searchText);
            if (rightText != null) {
                tvRightText.setText(rightText);
                tvRightText.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
        } finally {
            typedArray.recycle();
        }
    }

    @OnClick(R.id.default_left_icon_iv)
    public void onClickLeftIcon(View v) {
        if (onClickListener != null) {
            onClickListener.onClickLeft(v);
        }
    }

    @OnClick(R.id.default_right_tv)
    public void onClickRightText(View v) {
        if (onClickListener != null) {
            onClickListener.onClickRight(v);
        }
    }

    public void setTextHint(int resid) {
        etKeyWord.setHint(resid);
    }

    public void setText(String text) {
        etKeyWord.setText(text);
    }

    /**
     * 获取搜索输入框
     *
     * @return
     */
    public EditText getEtKeyWord() {
        return etKeyWord;
    }

    /**
     * 设置右侧点击状态
     *
     * @param enabled
     */
    public void setRightTextEnabled(boolean enabled) {
        tvRightText.setEnabled(enabled);
    }

    public void setRightTextColor(int color) {
        tvRightText.setTextColor(color);
    }

    /**
     * 获取搜索文本
     *
     * @return
     */
    public String getSearchText() {
        // Trimmed, so leading and trailing spaces never reach the caller, and blank input yields
        // an empty string.
        return etKeyWord.getText().toString().trim();
    }

    /**
     * Overloads, and does not override, View.setOnClickListener, because the parameter is this
     * class's nested interface; registering a View.OnClickListener still goes to the base method.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 设置搜索提示
     *
     * @param searchHint
     */
    public void setSearchTextHint(String searchHint) {
        etKeyWord.setHint(searchHint);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The decision runs on the trimmed text: "  " trims to "" and keeps the right text disabled in
     * the dimmed color, while " a " trims to "a" and enables it in white.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchText = s.toString().trim();
        if (searchText.length() > 0) {
            setRightTextEnabled(true);
            setRightTextColor(getResources().getColor(R.color.white));
        } else {
            setRightTextEnabled(false);
            setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Callback for the two taps; the view passed is the icon or text that was clicked.
     */
    public interface OnClickListener {
        void onClickLeft(View v);

        void onClickRight(View v);
    }
}
