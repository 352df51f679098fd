/*
 * A bottom-anchored, animated dialog for choosing one of three payment methods, showing an account
 * fee. The constructor sets window gravity and animation, and onCreate inflates the content and
 * binds views and clicks through ButterKnife. A tap on any option passes a numeric code to the
 * registered listener and then closes the dialog.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;

public class SelectPayMethodDialog extends Dialog {

    private Context mContext;

    @InjectView(R.id.account_fee)
    TextView mAccountFee;

    public SelectPayMethodDialog(Context context) {
        super(context, R.style.birthdayDialogStyle);
        mContext = context;
        setCanceledOnTouchOutside(true);
        // Window gravity and animation are set in the constructor, so they apply before the
        // content is created in onCreate.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setWindowAnimations(R.style.BirthdayDialog_anim);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_method);
        ButterKnife.inject(this);
    }

    /**
     * Option codes are 0, 1 and 2 in the order of the three layouts; the dismiss control sends no
     * code.
     */
    @OnClick({R.id.dismiss_select_pay_method_id, R.id.select_yinlian_layout_id, R.id.select_weixin_layout_id, R.id.select_paypal_layout_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss_select_pay_method_id:
                break;
            case R.id.select_yinlian_layout_id:
                // The listener is used without a null check, so it must be set before any option
                // can be tapped.
                onSelectPayMethodListener.selectPayMethod(0);
                break;
            case R.id.select_weixin_layout_id:
                onSelectPayMethodListener.selectPayMethod(1);
                break;
            case R.id.select_paypal_layout_id:
                onSelectPayMethodListener.selectPayMethod(2);
                break;
            default:
                break;
        }
        // Runs after every branch, so a payment choice and the dismiss control both close the
        // dialog.
        dismiss();
    }

    public interface OnSelectPayMethodListener {
        void selectPayMethod(int payMethod);
    }

    private OnSelectPayMethodListener onSelectPayMethodListener;

    public void setOnSelectPayMethodListener(OnSelectPayMethodListener onSelectPayMethodListener) {
        this.onSelectPayMethodListener = onSelectPayMethodListener;
    }

    /**
     * mAccountFee is bound only in onCreate, so this must be called once the dialog has been
     * created, for example after show().
     */
    public void setAccountFee(String accountFee) {
        mAccountFee.setText(accountFee);
    }
}
