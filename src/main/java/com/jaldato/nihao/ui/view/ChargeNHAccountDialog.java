/*
 * Accepts only a positive top-up amount, closes itself, then opens a SelectPayMethodDialog. The
 * chosen method and the typed text are handed to the caller's listener. The listener is read only
 * when the method choice arrives, so it may be set any time before that.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Wallet top-up: asks for the amount in RMB, then offers the pay ways in a SelectPayMethodDialog.
 * The chosen way (0 UnionPay, 1 WeChat, 2 PayPal) and the amount text go to the listener.
 */
public class ChargeNHAccountDialog extends Dialog implements View.OnClickListener {

    public interface OnPayWaySelectedListener {
        void selectPayWay(int payType, String money);
    }

    private EditText mMoneyEt;
    private OnPayWaySelectedListener mPayWaySelectedListener;

    public ChargeNHAccountDialog(Context context) {
        super(context, R.style.style_primary_dialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge_nh_account);
        mMoneyEt = (EditText) findViewById(R.id.charge_money_et);
        findViewById(R.id.charge_confirm_tv).setOnClickListener(this);
        findViewById(R.id.charge_cancel_tv).setOnClickListener(this);
    }

    public void setPayWaySelectedListener(OnPayWaySelectedListener payWaySelectedListener) {
        mPayWaySelectedListener = payWaySelectedListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.charge_cancel_tv) {
            dismiss();
            return;
        }
        // The trimmed text, not the parsed number, is what the listener and the fee display
        // receive, so "10.50" stays as typed.
        final String money = mMoneyEt.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Text that does not parse counts as zero, so "" and "abc" take the same
            // toast-and-stay path as "0" or "-5".
            amount = 0;
        }
        if (amount <= 0) {
            UserPreferences.ToastHelper.showToastRes(R.string.can_not_be_empty);
            return;
        }
        // This dialog is dismissed before the next one opens. The anonymous listener still reaches
        // mPayWaySelectedListener through this instance.
        dismiss();
        SelectPayMethodDialog payMethodDialog = new SelectPayMethodDialog(getContext());
        payMethodDialog.setOnSelectPayMethodListener(new SelectPayMethodDialog.OnSelectPayMethodListener() {
            @Override
            public void selectPayMethod(int payMethod) {
                if (mPayWaySelectedListener != null) {
                    mPayWaySelectedListener.selectPayWay(payMethod, money);
                }
            }
        });
        payMethodDialog.show();
        payMethodDialog.setAccountFee(money);
    }
}
