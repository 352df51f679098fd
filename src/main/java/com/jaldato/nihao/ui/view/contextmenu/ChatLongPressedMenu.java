/*
 * Builds a long-press menu from the given strings: one clickable text view per option, separated
 * by thin white dividers, inside an inflated layout that also holds a pointer arrow. Each option's
 * text is also its tag. A click therefore reports that string, together with the item index stored
 * by bindToItem, to the registered listener. ChatLongPressedMenuManager moves the arrow through
 * setArrowTranslationX and removes the menu with dismiss.
 */
package com.jaldato.nihao.ui.view.contextmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

/**
 * 长按菜单
 */
public class ChatLongPressedMenu extends RelativeLayout implements View.OnClickListener {

    private ImageView mArrowImg;
    /**
     * Stays -1 until bindToItem is called, and is passed to the listener unchanged.
     */
    private int feedItem = -1;
    private OnOptionClickListener mListener;

    public ChatLongPressedMenu(Context context, String... options) {
        super(context);
        init(options);
    }

    private void init(String[] options) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_long_pressed, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        mArrowImg = (ImageView) layout.findViewById(R.id.ivLongPressedArrow);
        // 选项列表
        LinearLayout llParent = (LinearLayout) layout.findViewById(R.id.chat_long_pressed_content_parent);
        // With no options, no text views or dividers are added, and only the inflated frame with
        // its arrow remains.
        TextView contentTextArr[] = new TextView[options.length];

        for (int i = 0; i < options.length; i++) {
            contentTextArr[i] = new TextView(getContext());
            contentTextArr[i].setTextColor(getResources().getColorStateList(R.color.bg_chat_text_view_long_pressed));
            //左右内边距16 上下内边距8
            int leftAndRightPadding = Utils.dpToPx(16);
            int topAndBottomPadding = Utils.dpToPx(8);
            contentTextArr[i].setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
            contentTextArr[i].setText(options[i]);
            // onClick reads the option back from this tag, so two equal option strings are
            // indistinguishable to the listener.
            contentTextArr[i].setTag(options[i]);
            contentTextArr[i].setClickable(true);
            contentTextArr[i].setOnClickListener(this);
            llParent.addView(contentTextArr[i]);
            // 分割线
            if (i != options.length - 1) {
                View divider = new View(getContext());
                ViewGroup.LayoutParams paramsDivider = new ViewGroup.LayoutParams((int) Utils.dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
                divider.setLayoutParams(paramsDivider);
                divider.setBackgroundResource(R.color.white);
                llParent.addView(divider);
            }
        }
    }

    public void setListener(OnOptionClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks before setListener is called are ignored.
        if (mListener != null) {
            mListener.onClick((String) v.getTag(), feedItem);
        }
    }

    public void bindToItem(int feedItem) {
        this.feedItem = feedItem;
    }

    public void setArrowTranslationX(int arrowTranslationX) {
        mArrowImg.setTranslationX(arrowTranslationX);
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(ChatLongPressedMenu.this);
    }

    public interface OnOptionClickListener {
        void onClick(String option, int feedItem);
    }
}
