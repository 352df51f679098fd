/*
 * A hold-to-talk recording popup. Pressing the talk label tells the listener to start, and
 * releasing or cancelling the touch tells it to stop and closes the dialog. Views are bound in
 * onCreate, so setRecordingVolume and setRecordingTitle need the dialog to have been shown at
 * least once. mVolume keeps the last volume so the icon changes only when the volume crosses
 * between zero and non-zero.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;

public class RecordingDialog extends Dialog implements View.OnTouchListener {

    @InjectView(R.id.recording_image)
    ImageView mRecordingImage;
    @InjectView(R.id.recording_talk)
    TextView mHoldToTalk;
    @InjectView(R.id.recording_title)
    TextView mRecordingTitle;
    private Context mContext;
    private int mVolume = 0;
    private OnRecordingListener mOnRecordingListener;

    public RecordingDialog(Context context) {
        super(context, R.style.forwardMessageDialog);
        this.mContext = context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_voice_translate);
        ButterKnife.inject(this);
        mHoldToTalk.setOnTouchListener(this);
    }

    public void setRecordingVolume(int volume) {
        // The icon changes only when crossing zero. Going from 0 to 7 sets the active icon, 7 to 3
        // changes nothing, and 3 to 0 sets the idle icon.
        if(mVolume == 0 && volume > 0){
            mRecordingImage.setImageResource(R.mipmap.ic_recording_yes);
        }else if (mVolume > 0 && volume == 0){
            mRecordingImage.setImageResource(R.mipmap.ic_recording_no);
        }
        this.mVolume = volume;
    }

    public void setOnRecordingListener(OnRecordingListener onRecordingListener) {
        this.mOnRecordingListener = onRecordingListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consume = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A listener must be set before the first touch, since it is called with no null
                // check.
                mOnRecordingListener.onHoldToTalkDown();
                // Consuming the down event is what makes the same gesture's UP or CANCEL reach
                // this listener.
                consume = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOnRecordingListener.onHoldToTalkUp();
                consume = true;
                // The dialog closes once the stop has been reported.
                dismiss();
                break;
        }
        return consume;
    }

    public void setRecordingTitle(String from, String to){
        // The title changes only if both names are non-empty: "en" and "zh" give "en to zh", and
        // otherwise the layout's title stays.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)){
            mRecordingTitle.setText(from + " to " + to);
        }
    }

    public interface OnRecordingListener {
        void onHoldToTalkDown();

        void onHoldToTalkUp();
    }
}
