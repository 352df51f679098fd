/*
 * An error popup with cancel and finish buttons that does not close on a touch outside it. Both
 * buttons close it, but only finish calls onErrorOk. Views are bound in onCreate, and the listener
 * must be set before finish is tapped.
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

public class RecordingErrorDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    @InjectView(R.id.recording_error_cancel)
    TextView mErrorCancel;
    @InjectView(R.id.recording_error_finish)
    TextView mErrorOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_voice_translate_error);
        ButterKnife.inject(this);
        mErrorCancel.setOnClickListener(this);
        mErrorOk.setOnClickListener(this);
    }

    public RecordingErrorDialog(Context context) {
        super(context, R.style.forwardMessageDialog);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    private OnRecordingErrorListener mOnRecordingErrorListener;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only finish reaches the listener, so cancel works without one.
            case R.id.recording_error_finish:
                mOnRecordingErrorListener.onErrorOk();
                break;
        }
        // Runs for every clicked view, so each button closes the dialog.
        dismiss();
    }

    public void setOnRecordingErrorListener(OnRecordingErrorListener mOnRecordingErrorListener) {
        this.mOnRecordingErrorListener = mOnRecordingErrorListener;
    }

    public interface OnRecordingErrorListener{
        void onErrorOk();
    }
}
