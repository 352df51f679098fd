/*
 * Shows a full-width choice dialog anchored to the bottom of the screen, with two options and a
 * cancel row, and reports the chosen option's title to a listener. The constructor sets up window
 * placement and animation. onCreate inflates the layout, binds the views and keeps the layout's
 * text as the default titles. The title setters write to the bound views, so they only work after
 * onCreate has run. onClick calls the listener without a null check, so the listener must be set
 * before an option is tapped.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;

public class VerificationDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    @InjectView(R.id.verification_dialog_select_first)
    TextView mSelectFirstItem;
    @InjectView(R.id.verification_dialog_select_second)
    TextView mSelectSecondItem;
    @InjectView(R.id.verification_dialog_select_cancle)
    TextView mSelectCancleItem;
    private String firstItemTitle;
    private String secondItemTitle;
    private String cancleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_selectre);
        ButterKnife.inject(this);
        // The layout's own text is the title passed to the listener until setFirstItemTitle or
        // setSecondItemTitle replaces it.
        firstItemTitle = mSelectFirstItem.getText().toString();
        secondItemTitle = mSelectSecondItem.getText().toString();
        mSelectFirstItem.setOnClickListener(this);
        mSelectSecondItem.setOnClickListener(this);
        mSelectCancleItem.setOnClickListener(this);
    }

    private OnSelectVerificationListener onSelectVerificationListener;

    public VerificationDialog(Context context) {
        super(context, R.style.birthdayDialogStyle);
        mContext = context;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The full width and bottom gravity take effect only once the changed attributes are
        // written back with setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.BirthdayDialog_anim);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_dialog_select_first:
                onSelectVerificationListener.onFirstItem(firstItemTitle);
                break;
            case R.id.verification_dialog_select_second:
                onSelectVerificationListener.onSecondItem(secondItemTitle);
                break;
        }
        // Every click dismisses, so the cancel row, which has no case, only closes the dialog.
        dismiss();
    }

    public interface OnSelectVerificationListener {
        void onFirstItem(String title);
        void onSecondItem(String title);
    }

    //*** getter or setter ** getter or setter ** getter or setter ** getter or setter 
    public void setFirstItemTitle(String first) {
        // A null or empty title keeps the current view text. For example, setFirstItemTitle("")
        // leaves both the field and the visible text unchanged.
        if (TextUtils.isEmpty(first)) {
            this.firstItemTitle = mSelectFirstItem.getText().toString();
            mSelectFirstItem.setText(this.firstItemTitle);
        } else {
            this.firstItemTitle = first;
            mSelectFirstItem.setText(first);
        }
    }

    public void setSecondItemTitle(String second) {
        if (TextUtils.isEmpty(second)) {
            this.secondItemTitle = mSelectSecondItem.getText().toString();
            mSelectSecondItem.setText(this.secondItemTitle);
        } else {
            this.secondItemTitle = second;
            mSelectSecondItem.setText(second);
        }
    }

    /**
     * Unlike the item setters, there is no fallback, so a null or empty value is shown as it is.
     */
    public void setCancleTitle(String cancle) {
        this.cancleTitle = cancle;
        mSelectCancleItem.setText(cancle);
    }

    public void setOnSelectVerificationListener(OnSelectVerificationListener onSelectVerificationListener) {
        this.onSelectVerificationListener = onSelectVerificationListener;
    }
}
