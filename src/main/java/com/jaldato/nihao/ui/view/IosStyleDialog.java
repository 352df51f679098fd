/*
 * Menu dialog with two labelled options and a cancel entry. The constructor stores the two labels,
 * and onCreate copies them into the views after inflating and binding. onCreate also routes clicks
 * from all three views to onClick, which calls the matching listener callback and then dismisses.
 * Cancel, or any other view, only dismisses.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;

/**
 * ios风格弹出窗
 */
public class IosStyleDialog extends Dialog implements View.OnClickListener {

    public interface OnClickItemListener {
        void onClickFirstItem();

        void onClickSecondItem();
    }

    @InjectView(R.id.first_item)
    TextView mTvFirstItem;

    @InjectView(R.id.second_item)
    TextView mTvSecondItem;

    @InjectView(R.id.cancel_tv)
    TextView mCancel;

    /**
     * Read once in onCreate; the views do not follow later changes to these fields.
     */
    private String firstItemName;
    private String secondItemName;

    private OnClickItemListener mOnClickItemListener;

    /**
     * Tapping outside closes the dialog without calling either item callback.
     */
    public IosStyleDialog(Context context, String firstItemName, String secondItemName) {
        super(context, R.style.style_primary_dialog);
        setCanceledOnTouchOutside(true);
        this.firstItemName = firstItemName;
        this.secondItemName = secondItemName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ios_style);
        ButterKnife.inject(this);
        mTvFirstItem.setText(firstItemName);
        mTvSecondItem.setText(secondItemName);
        mTvFirstItem.setOnClickListener(this);
        mTvSecondItem.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In each item branch the listener runs before dismiss; the default branch, reached by
        // cancel, only dismisses.
        switch (view.getId()) {
            case R.id.first_item:
                mOnClickItemListener.onClickFirstItem();
                dismiss();
                break;

            case R.id.second_item:
                mOnClickItemListener.onClickSecondItem();
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

}
