/*
 * Confirmation dialog for forwarding a message to a single user or to a group. The constructor
 * used sets mChatType and the data that is kept: the user form keeps the MessageUserInfo, the
 * group form keeps the group id and name, and the title form only replaces the heading. onCreate
 * inflates the layout, binds it, fills the name and title, and registers the dialog as click
 * listener on both buttons. OK calls the listener overload that matches the chat type, and either
 * button then dismisses.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;

public class ForwardMessageDialog extends Dialog implements View.OnClickListener {

    public interface OnForwardMessageListener {

        void onOk(MessageUserInfo messageUserInfo);

        void onOk(String groupId, String groupName);
    }

    @InjectView(R.id.forward_dialog_title)
    TextView mTitleTv;

    @InjectView(R.id.forward_name)
    TextView mNameTv;

    @InjectView(R.id.forward_cancel)
    TextView mCancelTv;

    @InjectView(R.id.forward_ok)
    TextView mOkTv;

    /**
     * Text for the name view, taken from the user's nickname or the group name; it stays null with
     * the title-only constructor.
     */
    private String mSendToUserName;
    private MessageUserInfo mMessageUserInfo;
    private OnForwardMessageListener mOnForwardMessageListener;
    private Context mContext;

    /**
     * 1 selects the single-user path and 2 the group path. The default of 1 also applies to the
     * title-only constructor.
     */
    private int mChatType = 1;

    private String mGroupId;

    private String mGroupName;

    private String mTitleName;


    /**
     * 发送给某个用户的dialog
     * @param context
     * @param messageUserInfo
     */
    public ForwardMessageDialog(Context context, MessageUserInfo messageUserInfo) {
        super(context, R.style.forwardMessageDialog);
        mMessageUserInfo = messageUserInfo;
        // With null info the name stays null, and setText then leaves the name view empty.
        if (mMessageUserInfo != null) {
            mSendToUserName = mMessageUserInfo.getCi_nikename();
        }
        mContext = context;
        setCanceledOnTouchOutside(true);
    }


    /**
     * Sets only the heading: mChatType stays 1 and mMessageUserInfo stays null, so OK passes null
     * to onOk(MessageUserInfo).
     */
    public ForwardMessageDialog(Context context, String titleName) {
        super(context, R.style.forwardMessageDialog);
        mTitleName = titleName;
        mContext = context;
        setCanceledOnTouchOutside(true);
    }


    /**
     * 发送给群组的dialog
     * @param context
     * @param groupId
     * @param groupName
     */
    public ForwardMessageDialog(Context context, String groupId, String groupName) {
        super(context, R.style.forwardMessageDialog);
        mContext = context;
        mGroupId = groupId;
        mGroupName = groupName;
        mSendToUserName = groupName;
        mChatType = 2;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward_message);
        ButterKnife.inject(this);
        mNameTv.setText(mSendToUserName);

        // A null or empty title keeps the layout's heading.
        if (!TextUtils.isEmpty(mTitleName)) {
            mTitleTv.setText(mTitleName);
        }

        mCancelTv.setOnClickListener(this);
        mOkTv.setOnClickListener(this);
    }

    public void setRightText(String text) {
        // mOkTv is bound only in onCreate, so text set before the dialog is created is dropped and
        // not applied later.
        if (mOkTv != null) {
            mOkTv.setText(text);
        }
    }


    @Override
    public void onClick(View v) {
        // OK picks the overload from mChatType; for example, the group constructor sets 2, so
        // onOk(groupId, groupName) runs. Cancel falls to default, and every click ends in dismiss.
        switch (v.getId()) {
            case R.id.forward_ok:
                if (mChatType == 1) {
                    mOnForwardMessageListener.onOk(mMessageUserInfo);
                } else if (mChatType == 2) {
                    mOnForwardMessageListener.onOk(mGroupId, mGroupName);
                }

                break;

            default:
                break;
        }

        dismiss();
    }

    public void setOnForwardMessageListener(OnForwardMessageListener l) {
        mOnForwardMessageListener = l;
    }
}
