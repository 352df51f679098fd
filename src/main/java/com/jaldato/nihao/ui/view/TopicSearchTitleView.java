/*
 * Search title bar with an idle mode and an editing mode. It starts idle, with a field that takes
 * no typing and the left and search icons showing. The first tap on the field switches to editing,
 * showing the clean icon and right text; tapping the right text switches back and hides the
 * keyboard. isFocus makes the listener hear onSearchTitleClick once per entry. Text is filtered in
 * onTextChanged, and each accepted change is passed whole to the listener.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.rebound.widget.SpringImageView;
import com.jaldato.library.rebound.widget.SpringTextView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

import java.util.regex.Pattern;

public class TopicSearchTitleView extends LinearLayout implements TextWatcher,View.OnKeyListener{
    /**
     * True while editing; set by onSaerchView and cleared by onRighTvClick.
     */
    private boolean isFocus = false;
    @InjectView(R.id.default_left_icon_iv)
    SpringImageView ivLeftIcon;
    @InjectView(R.id.category_keyword_search_et)
    EditText etKeyWord;
    @InjectView(R.id.default_right_tv)
    SpringTextView tvRightText;
    @InjectView(R.id.category_keyword_search_iv)
    ImageView mSearchIv;
    @InjectView(R.id.category_keyword_clean_iv)
    ImageView mCleanIv;
    private OnTopicSearchTtitleClick mOnTopicSearchTtitleClick;

    /**
     * False for 300 ms after invalid characters were removed; while false, text changes are not
     * reported.
     */
    boolean isDelete = true;
    Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5\\w~`!$%^&*()_\\-+=:;'\",.<>?/\\{\\}\\[\\]|]*");


    public TopicSearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopicSearchTitleView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_search_title, this);
        ButterKnife.inject(this, view);
        // TYPE_NULL keeps the field from taking typed input until onSaerchView switches it to
        // text.
        etKeyWord.setInputType(InputType.TYPE_NULL);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchTitleView, 0, 0);
        // The SearchTitleView styleable gives the initial text.
        String txt = array.getString(R.styleable.SearchTitleView_searchText);
        array.recycle();
        if (!TextUtils.isEmpty(txt)) {
            etKeyWord.setText(txt);
        }
        // The watcher is added after the initial text is set, so that text skips filtering and is
        // not reported.
        etKeyWord.addTextChangedListener(this);
        etKeyWord.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKeyWord.setOnKeyListener(this);
    }


    @OnClick(R.id.category_keyword_search_et)
    public void onSaerchView(View view) {
        etKeyWord.setInputType(InputType.TYPE_CLASS_TEXT);
        // Later taps while editing skip the mode change and the callback.
        if (!isFocus) {
            ivLeftIcon.setVisibility(GONE);
            mCleanIv.setVisibility(VISIBLE);
            mSearchIv.setVisibility(GONE);
            etKeyWord.setCursorVisible(true);
            tvRightText.setVisibility(View.VISIBLE);
            // 是否获得焦点
            isFocus = true;
            if (mOnTopicSearchTtitleClick != null) {
                mOnTopicSearchTtitleClick.onSearchTitleClick(view);
            }
        }
    }

    public EditText getEtKeyWord() {
        return etKeyWord;
    }



    @OnClick(R.id.default_right_tv)
    public void onRighTvClick(View view) {
        // Restores the idle icons and clears isFocus, so the next tap on the field reports
        // onSearchTitleClick again.
        ivLeftIcon.setVisibility(VISIBLE);
        mCleanIv.setVisibility(GONE);
        mSearchIv.setVisibility(VISIBLE);
        etKeyWord.setCursorVisible(false);
        tvRightText.setVisibility(GONE);
        //设置失去焦点
        isFocus = false;
        //将软键盘隐藏
        Utils.hideSoftInput(getContext(), view);
        if (mOnTopicSearchTtitleClick != null) {
            mOnTopicSearchTtitleClick.onCannelClick(view);
        }
    }

    @OnClick(R.id.default_left_icon_iv)
    public void onLeftIconClick(View view) {
        if (mOnTopicSearchTtitleClick != null) {
            mOnTopicSearchTtitleClick.onLeftIconClick(view);
        }
    }

    @OnClick(R.id.category_keyword_clean_iv)
    public void onCleanIconClick(View view) {
        // An empty string matches the pattern, so this reports "" to the listener unless isDelete
        // is false.
        etKeyWord.setText("");
    }

    /**
     * True exactly while the right text is visible, which onSaerchView and onRighTvClick keep in
     * step with isFocus.
     */
    public boolean isSearch() {
        if (tvRightText.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }


    public void setOnTopicSearchTtitleClick(OnTopicSearchTtitleClick onTopicSearchTtitleClick) {
        mOnTopicSearchTtitleClick = onTopicSearchTtitleClick;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        s.toString();
        // Removes the invalid characters in the changed range. That removal fires onTextChanged
        // again, and isDelete being false keeps it from reaching the listener.
        if (! pattern.matcher(s).matches()) {
            isDelete = false;
            Editable text = etKeyWord.getText();
            // Runs backward over the changed range so each delete leaves the unchecked indexes in
            // place. Example: typing a space between a and b gives start 1, count 1, and the space
            // is deleted, leaving "ab".
            for (int i = start + count - 1; i >= start; i--) {
                if (! pattern.matcher(String.valueOf(text.charAt(i))).matches()) {
                    text.delete(i, i + 1);
                }
            }

            // Any valid change within the 300 ms, typed or not, is also withheld from the
            // listener.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDelete = true;
                }
            }, 300);
        } else if(mOnTopicSearchTtitleClick != null &&isDelete) {
            mOnTopicSearchTtitleClick.afterTextChanged(etKeyWord.getText().toString());

        }
    }

    public void setTitleText(String str) {
        // Goes through onTextChanged like typed text, so it is filtered and reported.
        etKeyWord.setText(str);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setSearchIv(int rsId) {
        mSearchIv.setImageResource(rsId);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Consumes the Enter key-up so the field does not act on it; key-down and all other keys
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER&&keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return false;
    }

    public interface OnTopicSearchTtitleClick {
        void onLeftIconClick(View view);

        void onSearchTitleClick(View view);

        void onCannelClick(View view);

        void afterTextChanged(String str);
    }


}
