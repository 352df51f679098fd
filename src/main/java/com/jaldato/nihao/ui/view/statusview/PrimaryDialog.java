package com.jaldato.nihao.ui.view.statusview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldato.nihao.R;

/**
 * Message dialog with an OK and a Cancel button. Either button dismisses it after calling the
 * listener; a back press or outside touch cancels it without a listener call.
 */
public class PrimaryDialog extends Dialog implements View.OnClickListener {

    public interface OnClickItemListener {
        void onClickOk();

        void onClickCancel();
    }

    private TextView mContentTv;
    private TextView mOkTv;
    private TextView mCancelTv;
    private OnClickItemListener mOnClickItemListener;

    public PrimaryDialog(Context context) {
        super(context, R.style.style_primary_dialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_primary);
        mContentTv = (TextView) findViewById(R.id.primary_dialog_content_tv);
        mOkTv = (TextView) findViewById(R.id.primary_dialog_ok_tv);
        mCancelTv = (TextView) findViewById(R.id.primary_dialog_cancel_tv);
        mOkTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    /**
     * The views exist only once the dialog was shown, so call this after show().
     *
     * @param okTextRes     string resource for the OK button, -1 keeps "OK"
     * @param cancelTextRes string resource for the Cancel button, -1 keeps "Cancel"
     */
    public void setContent(String content, int okTextRes, int cancelTextRes) {
        mContentTv.setText(content);
        if (okTextRes != -1) {
            mOkTv.setText(okTextRes);
        }
        if (cancelTextRes != -1) {
            mCancelTv.setText(cancelTextRes);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    public void onClick(View view) {
        if (mOnClickItemListener != null) {
            if (view == mOkTv) {
                mOnClickItemListener.onClickOk();
            } else if (view == mCancelTv) {
                mOnClickItemListener.onClickCancel();
            }
        }
        dismiss();
    }
}
