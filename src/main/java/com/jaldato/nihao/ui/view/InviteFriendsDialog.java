/*
 * Two-button invite dialog. onCreate inflates the layout, binds both buttons and registers the
 * dialog as their click listener. OK calls onClickOk on the listener given through
 * setInviteFriendsListener, and every click then dismisses the dialog.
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
 * 邀请好友的dialog
 */
public class InviteFriendsDialog extends Dialog implements View.OnClickListener {
    public interface OnInviteFriendsListener {
        void onClickOk();
    }

    @InjectView(R.id.button_cancel)
    TextView mTvCancel;

    @InjectView(R.id.button_ok)
    TextView mTvOk;

    private Context mContext;
    private OnInviteFriendsListener mOnInviteFriendsListener;

    public InviteFriendsDialog(Context context) {
        super(context, R.style.style_primary_dialog);
        mContext = context;
        // Tapping outside closes the dialog without going through onClick, so the listener is not
        // called.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_firends);
        ButterKnife.inject(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                mOnInviteFriendsListener.onClickOk();
                break;

            default:
                break;
        }

        dismiss();
    }

    public void setInviteFriendsListener(OnInviteFriendsListener listener) {
        mOnInviteFriendsListener = listener;
    }
}
